/*
 * Downloads a JSON document from a URL on a background thread and copies its settings into static
 * fields of WebradioConfig. doInBackground passes the first URL to GET, which runs an HTTP GET and
 * uses convertInputStreamToString to turn the response body into one string. AsyncTask hands that
 * string to onPostExecute on the UI thread. onPostExecute parses it, reads every setting from the
 * first element of the "articleList" array, and only then assigns them, so the WebradioConfig
 * fields are the state this task shares with the rest of the app. If the download fails, GET
 * returns an empty string, parsing throws, the exception is printed, and no field changes.
 */
package com.calteto.streampanel.task;

import android.os.AsyncTask;
import android.util.Log;

import com.calteto.streampanel.config.WebradioConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic arguments are the URL strings passed to execute, no progress type, and the body text
 * handed from doInBackground to onPostExecute. As with any AsyncTask, one instance can be executed
 * only once, so each refresh needs a new GetJsonResults.
 */
public class GetJsonResults extends AsyncTask<String,Void,String> {

    private static final String LOG_TAG = "GetJsonResults";

    /**
     * Blocking fetch of the whole body as text; it must run off the UI thread, which
     * doInBackground provides. Every failure is caught and logged rather than thrown, so callers
     * always get a string: the body, the literal from the null-stream branch, or the empty initial
     * value when any exception occurred before result was reassigned.
     */
    private static String GET(String url) {
        InputStream inputStream = null;
        // Stays empty when execute, getEntity or reading throws, because result is assigned only
        // after a successful read.
        String result = "";
        // A new client is built for every call and shut down in the finally block, so no
        // connections are reused between fetches.
        HttpClient httpclient = new DefaultHttpClient();
            try {

                // The status code is not inspected, so whatever body the server returns is read
                // and later fed to the JSON parser.
                HttpResponse response = httpclient.execute(new HttpGet(url));

                HttpEntity entity = response.getEntity();

                // The content stream is closed by convertInputStreamToString, not here.
                inputStream = entity.getContent();
                // convert inputstream to string
                if(inputStream != null)
                    result = convertInputStreamToString(inputStream);
                else
                    result = "Did not work!";

            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null" before it is logged.
                // The tag is a literal and not LOG_TAG.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            } finally {
                // The finally block runs on success and on failure, so the client's connection
                // manager is released on both paths before result is returned.
                httpclient.getConnectionManager().shutdown();
            }

        return result;
    }

   /**
    * Reads the stream line by line and joins the lines with nothing between them. readLine strips
    * the line terminators, so a body of two lines, {"a":1, and "b":2}, becomes {"a":1,"b":2}. JSON
    * treats newlines between tokens as whitespace, so the parsed result does not change. An
    * IOException from reading escapes to GET's catch, where it is logged and GET returns its empty
    * default.
    */
   private static String convertInputStreamToString(InputStream inputStream) throws IOException{
        // InputStreamReader without a charset argument decodes with the platform default, which on
        // Android is UTF-8.
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        try {
            // Concatenation copies the accumulated string on each line, so cost grows with the
            // square of the line count. For a compact JSON body on a few lines it stays small.
            while((line = bufferedReader.readLine()) != null)
                result += line;
        } finally {
            // Runs also when readLine throws, before the IOException reaches GET's catch.
            inputStream.close();
        }
        // An empty body gives an empty string, which makes the JSONObject constructor in
        // onPostExecute throw.
        return result;

    }

   @Override
   protected String doInBackground(String... urls) {
        // Only the first argument is fetched and any others are ignored. execute must be given at
        // least one URL, because with an empty array urls[0] throws on the background thread.
        return GET(urls[0]);

   }

    /**
     * Runs on the UI thread with the string returned by doInBackground, so the WebradioConfig
     * writes below happen on the main thread.
     */
    @Override
    protected void onPostExecute(String result)
    {
        try {
            // Throws JSONException for anything that is not a JSON object. That includes the empty
            // string GET returns on failure and the literal from the null-stream branch, and both
            // end in the catch below with no config change.
            JSONObject root = new JSONObject(result);
            // The root must have an "articleList" key whose value is an array. A missing key or a
            // non-array value throws and skips every assignment.
            JSONArray articles = root.getJSONArray("articleList");
            // Every setting comes from element 0, so the array must hold at least one object. An
            // empty array makes getJSONObject(0) throw. Later elements are never read. Each line
            // repeats the getJSONObject(0) lookup, which returns the same object every time.
            String setappid                     = articles.getJSONObject(0).getString("setappid");
            // getString throws when a key is absent or null. Because every read happens before the
            // first assignment, one missing key among these leaves the whole configuration as it
            // was.
            String setradio                     = articles.getJSONObject(0).getString("setradio");
            String setappdescriptiontitle       = articles.getJSONObject(0).getString("setappdescriptiontitle");
            String setappdescriptiondesc        = articles.getJSONObject(0).getString("setappdescriptiondesc");
            String setappfacebooktitle          = articles.getJSONObject(0).getString("setappfacebooktitle");
            String setappfacebookdesc           = articles.getJSONObject(0).getString("setappfacebookdesc");
            // Page keys come in groups of title, description and URL. The app-link URL on the next
            // line is a separate key from the page URL.
            String seturlfacebook               = articles.getJSONObject(0).getString("seturlfacebook");
            String seturlfacebookapp            = articles.getJSONObject(0).getString("seturlfacebookapp");
            String setappgoogleplustitle        = articles.getJSONObject(0).getString("setappgoogleplustitle");
            String setappgoogleplusdesc         = articles.getJSONObject(0).getString("setappgoogleplusdesc");
            String seturlgoogleplus             = articles.getJSONObject(0).getString("seturlgoogleplus");
            String setappimpressumtitle         = articles.getJSONObject(0).getString("setappimpressumtitle");
            String setappimpressumdesc          = articles.getJSONObject(0).getString("setappimpressumdesc");
            String seturlimpressum              = articles.getJSONObject(0).getString("seturlimpressum");
            String setappmoderatortitle         = articles.getJSONObject(0).getString("setappmoderatortitle");
            String setappmoderatordesc          = articles.getJSONObject(0).getString("setappmoderatordesc");
            String setapptwittertitle           = articles.getJSONObject(0).getString("setapptwittertitle");
            String setapptwitterdesc            = articles.getJSONObject(0).getString("setapptwitterdesc");
            String seturltwitter                = articles.getJSONObject(0).getString("seturltwitter");
            String setappwebsitetitle           = articles.getJSONObject(0).getString("setappwebsitetitle");
            String setappwebsitedesc            = articles.getJSONObject(0).getString("setappwebsitedesc");
            String seturlwebsite                = articles.getJSONObject(0).getString("seturlwebsite");
            String setappmusicboxtitle          = articles.getJSONObject(0).getString("setappmusicboxtitle");
            String setappmusicboxdesc           = articles.getJSONObject(0).getString("setappmusicboxdesc");
            // Splash-screen image URL and slogan, assigned to the RadioSplashscreen fields further
            // down.
            String setappsplashscreenurl        = articles.getJSONObject(0).getString("setappsplashscreenurl");
            String setappsplashscreenslogan     = articles.getJSONObject(0).getString("setappsplashscreenslogan");
            // The sharing texts form one group: a share-dialog title, text for the main screen,
            // and one text for each content page.
            String setappsharingtitle           = articles.getJSONObject(0).getString("setappsharingtitle");
            String setappsharingmaindesc        = articles.getJSONObject(0).getString("setappsharingmaindesc");
            String setappsharingdescriptiondesc = articles.getJSONObject(0).getString("setappsharingdescriptiondesc");
            String setappsharingfacebookdesc    = articles.getJSONObject(0).getString("setappsharingfacebookdesc");
            String setappsharinggoogleplusdesc  = articles.getJSONObject(0).getString("setappsharinggoogleplusdesc");
            String setappsharingimpressumdesc   = articles.getJSONObject(0).getString("setappsharingimpressumdesc");
            String setappsharingmoderatordesc   = articles.getJSONObject(0).getString("setappsharingmoderatordesc");
            String setappsharingtwitterdesc     = articles.getJSONObject(0).getString("setappsharingtwitterdesc");
            String setappsharingwebsitedesc     = articles.getJSONObject(0).getString("setappsharingwebsitedesc");
            String setappsharingmusicboxdesc    = articles.getJSONObject(0).getString("setappsharingmusicboxdesc");
            // Only the first two stream URLs are read here. Numbers 3 to 20 follow after the
            // navigation names, and all of them land in separate numbered WebradioConfig fields.
            String setappstreamserverurl        = articles.getJSONObject(0).getString("setappstreamserverurl");
            String setappstreamserverurl2       = articles.getJSONObject(0).getString("setappstreamserverurl2");
            // The setoptmenu keys are copied unchanged into the ShowItem fields, so their string
            // format is whatever the server sends and the readers expect.
            String setoptmenudescription        = articles.getJSONObject(0).getString("setoptmenudescription");
            String setoptmenumoderator          = articles.getJSONObject(0).getString("setoptmenumoderator");
            String setoptmenumusicbox           = articles.getJSONObject(0).getString("setoptmenumusicbox");
            String setoptmenufacebook           = articles.getJSONObject(0).getString("setoptmenufacebook");
            String setoptmenugoogleplus         = articles.getJSONObject(0).getString("setoptmenugoogleplus");
            String setoptmenutwitter            = articles.getJSONObject(0).getString("setoptmenutwitter");
            String setoptmenuwebsite            = articles.getJSONObject(0).getString("setoptmenuwebsite");
            String setoptmenuimpressum          = articles.getJSONObject(0).getString("setoptmenuimpressum");
            // Ad settings: an activation option, a size and a unit id, all kept as strings.
            String setoptradioadmobactivate     = articles.getJSONObject(0).getString("setoptradioadmobactivate");
            String setappadmobsize              = articles.getJSONObject(0).getString("setappadmobsize");
            String setappadmobunitid            = articles.getJSONObject(0).getString("setappadmobunitid");
            // The music plan, news and chat pages each have a URL, a sharing text, a menu option,
            // a title and a description, read in that order.
            String seturlmusicplan              = articles.getJSONObject(0).getString("seturlmusicplan");
            String setappsharingmusicplandesc   = articles.getJSONObject(0).getString("setappsharingmusicplandesc");
            String setoptmenumusicplan          = articles.getJSONObject(0).getString("setoptmenumusicplan");
            String setappmusicplantitle         = articles.getJSONObject(0).getString("setappmusicplantitle");
            String setappmusicplandesc          = articles.getJSONObject(0).getString("setappmusicplandesc");
            String seturlnews                   = articles.getJSONObject(0).getString("seturlnews");
            String setappsharingnewsdesc        = articles.getJSONObject(0).getString("setappsharingnewsdesc");
            String setoptmenunews               = articles.getJSONObject(0).getString("setoptmenunews");
            String setappnewstitle              = articles.getJSONObject(0).getString("setappnewstitle");
            String setappnewsdesc               = articles.getJSONObject(0).getString("setappnewsdesc");
            String seturlchat                   = articles.getJSONObject(0).getString("seturlchat");
            String setappsharingchatdesc        = articles.getJSONObject(0).getString("setappsharingchatdesc");
            String setoptmenuchat               = articles.getJSONObject(0).getString("setoptmenuchat");
            String setappchattitle              = articles.getJSONObject(0).getString("setappchattitle");
            String setappchatdesc               = articles.getJSONObject(0).getString("setappchatdesc");
            // The rename options for the navigation entries. The names in the keys differ from the
            // target fields: "overus" goes to Description, "wishbox" to Musicbox and "imprint" to
            // Impressum, as the assignments below show.
            String setoptrenameitemhome         = articles.getJSONObject(0).getString("setoptrenameitemhome");
            String setoptrenameitemnews         = articles.getJSONObject(0).getString("setoptrenameitemnews");
            String setoptrenameitemoverus       = articles.getJSONObject(0).getString("setoptrenameitemoverus");
            String setoptrenameitemmoderator    = articles.getJSONObject(0).getString("setoptrenameitemmoderator");
            String setoptrenameitemmusicplan    = articles.getJSONObject(0).getString("setoptrenameitemmusicplan");
            String setoptrenameitemwishbox      = articles.getJSONObject(0).getString("setoptrenameitemwishbox");
            String setoptrenameitemchat         = articles.getJSONObject(0).getString("setoptrenameitemchat");
            String setoptrenameitemfacebook     = articles.getJSONObject(0).getString("setoptrenameitemfacebook");
            String setoptrenameitemgoogleplus   = articles.getJSONObject(0).getString("setoptrenameitemgoogleplus");
            String setoptrenameitemtwitter      = articles.getJSONObject(0).getString("setoptrenameitemtwitter");
            String setoptrenameitemwebsite      = articles.getJSONObject(0).getString("setoptrenameitemwebsite");
            String setoptrenameitemimprint      = articles.getJSONObject(0).getString("setoptrenameitemimprint");
            String setoptrenameitemsettings     = articles.getJSONObject(0).getString("setoptrenameitemsettings");
            /**Nav-Items Names**/
            String setradioitemnamehome         = articles.getJSONObject(0).getString("setradioitemnamehome");
            // Item names use the same key suffixes as the rename options above, with the same
            // mapping of overus, wishbox and imprint to Description, Musicbox and Impressum.
            String setradioitemnamenews         = articles.getJSONObject(0).getString("setradioitemnamenews");
            String setradioitemnameoverus       = articles.getJSONObject(0).getString("setradioitemnameoverus");
            String setradioitemnamemoderator    = articles.getJSONObject(0).getString("setradioitemnamemoderator");
            String setradioitemnamemusicplan    = articles.getJSONObject(0).getString("setradioitemnamemusicplan");
            String setradioitemnamewishbox      = articles.getJSONObject(0).getString("setradioitemnamewishbox");
            String setradioitemnamechat         = articles.getJSONObject(0).getString("setradioitemnamechat");
            String setradioitemnamefacebook     = articles.getJSONObject(0).getString("setradioitemnamefacebook");
            String setradioitemnamegoogleplus   = articles.getJSONObject(0).getString("setradioitemnamegoogleplus");
            String setradioitemnametwitter      = articles.getJSONObject(0).getString("setradioitemnametwitter");
            String setradioitemnamewebsite      = articles.getJSONObject(0).getString("setradioitemnamewebsite");
            String setradioitemnameimprint      = articles.getJSONObject(0).getString("setradioitemnameimprint");
            String setradioitemnamesettings     = articles.getJSONObject(0).getString("setradioitemnamesettings");
            // Stream URLs 3 to 20 continue the numbering of the two read above. Each one is
            // required like every other key, even when its channel is not activated.
            String setappstreamserverurl3       = articles.getJSONObject(0).getString("setappstreamserverurl3");
            String setappstreamserverurl4       = articles.getJSONObject(0).getString("setappstreamserverurl4");
            String setappstreamserverurl5       = articles.getJSONObject(0).getString("setappstreamserverurl5");
            String setappstreamserverurl6       = articles.getJSONObject(0).getString("setappstreamserverurl6");
            String setappstreamserverurl7       = articles.getJSONObject(0).getString("setappstreamserverurl7");
            String setappstreamserverurl8       = articles.getJSONObject(0).getString("setappstreamserverurl8");
            String setappstreamserverurl9       = articles.getJSONObject(0).getString("setappstreamserverurl9");
            String setappstreamserverurl10      = articles.getJSONObject(0).getString("setappstreamserverurl10");
            String setappstreamserverurl11      = articles.getJSONObject(0).getString("setappstreamserverurl11");
            String setappstreamserverurl12      = articles.getJSONObject(0).getString("setappstreamserverurl12");
            String setappstreamserverurl13      = articles.getJSONObject(0).getString("setappstreamserverurl13");
            String setappstreamserverurl14      = articles.getJSONObject(0).getString("setappstreamserverurl14");
            String setappstreamserverurl15      = articles.getJSONObject(0).getString("setappstreamserverurl15");
            String setappstreamserverurl16      = articles.getJSONObject(0).getString("setappstreamserverurl16");
            String setappstreamserverurl17      = articles.getJSONObject(0).getString("setappstreamserverurl17");
            String setappstreamserverurl18      = articles.getJSONObject(0).getString("setappstreamserverurl18");
            String setappstreamserverurl19      = articles.getJSONObject(0).getString("setappstreamserverurl19");
            String setappstreamserverurl20      = articles.getJSONObject(0).getString("setappstreamserverurl20");
            // Activation options exist only for channels 2 to 10, and the key has no number 1.
            // They are stored in the RadioStreamserverChannel fields.
            String setoptactivatewebradio2      = articles.getJSONObject(0).getString("setoptactivatewebradio2");
            String setoptactivatewebradio3      = articles.getJSONObject(0).getString("setoptactivatewebradio3");
            String setoptactivatewebradio4      = articles.getJSONObject(0).getString("setoptactivatewebradio4");
            String setoptactivatewebradio5      = articles.getJSONObject(0).getString("setoptactivatewebradio5");
            String setoptactivatewebradio6      = articles.getJSONObject(0).getString("setoptactivatewebradio6");
            String setoptactivatewebradio7      = articles.getJSONObject(0).getString("setoptactivatewebradio7");
            String setoptactivatewebradio8      = articles.getJSONObject(0).getString("setoptactivatewebradio8");
            String setoptactivatewebradio9      = articles.getJSONObject(0).getString("setoptactivatewebradio9");
            String setoptactivatewebradio10     = articles.getJSONObject(0).getString("setoptactivatewebradio10");
            // Display names for channels 2 to 10, numbered like the activation options. There is
            // no number-1 key, and the main name comes from "setradio".
            String setappradionamenumber2       = articles.getJSONObject(0).getString("setappradionamenumber2");
            String setappradionamenumber3       = articles.getJSONObject(0).getString("setappradionamenumber3");
            String setappradionamenumber4       = articles.getJSONObject(0).getString("setappradionamenumber4");
            String setappradionamenumber5       = articles.getJSONObject(0).getString("setappradionamenumber5");
            String setappradionamenumber6       = articles.getJSONObject(0).getString("setappradionamenumber6");
            String setappradionamenumber7       = articles.getJSONObject(0).getString("setappradionamenumber7");
            String setappradionamenumber8       = articles.getJSONObject(0).getString("setappradionamenumber8");
            String setappradionamenumber9       = articles.getJSONObject(0).getString("setappradionamenumber9");
            String setappradionamenumber10      = articles.getJSONObject(0).getString("setappradionamenumber10");
            // Assignments start only after every read has succeeded, so WebradioConfig is never
            // left partly updated by a missing key. The fields are static, so the new values are
            // visible to every screen that reads WebradioConfig after this point.
            WebradioConfig.RadioAppID = setappid;
            WebradioConfig.RadioName = setradio;
            WebradioConfig.RadioDescriptionTitle = setappdescriptiontitle;
            WebradioConfig.RadioDescriptionDesc = setappdescriptiondesc;
            // The assignment order is different from the read order, but each local variable goes
            // to one field, so the order has no effect on the result.
            WebradioConfig.RadioModeratorTitle = setappmoderatortitle;
            WebradioConfig.RadioModeratorDesc = setappmoderatordesc;
            WebradioConfig.RadioFacebookTitle = setappfacebooktitle;
            WebradioConfig.RadioFacebookDesc = setappfacebookdesc;
            WebradioConfig.RadioFacebookURL = seturlfacebook;
            WebradioConfig.RadioFacebookAppURL = seturlfacebookapp;
            WebradioConfig.RadioGooglePlusURL = seturlgoogleplus;
            WebradioConfig.RadioGooglePlusTitle = setappgoogleplustitle;
            WebradioConfig.RadioGooglePlusDesc = setappgoogleplusdesc;
            WebradioConfig.RadioTwitterTitle = setapptwittertitle;
            WebradioConfig.RadioTwitterDesc = setapptwitterdesc;
            WebradioConfig.RadioTwitterURL = seturltwitter;
            WebradioConfig.RadioImpressumTitle = setappimpressumtitle;
            WebradioConfig.RadioImpressumDesc = setappimpressumdesc;
            WebradioConfig.RadioImpressumURL = seturlimpressum;
            WebradioConfig.RadioWebsiteTitle = setappwebsitetitle;
            WebradioConfig.RadioWebsiteDesc = setappwebsitedesc;
            WebradioConfig.RadioWebsiteURL = seturlwebsite;
            WebradioConfig.RadioMusicboxTitle = setappmusicboxtitle;
            WebradioConfig.RadioMusicboxDesc = setappmusicboxdesc;
            WebradioConfig.RadioSplashscreenUrl = setappsplashscreenurl;
            WebradioConfig.RadioSplashscreenSlogan = setappsplashscreenslogan;
            WebradioConfig.RadioShareWithTitle = setappsharingtitle;
            WebradioConfig.RadioSharingTextMainActivity = setappsharingmaindesc;
            WebradioConfig.RadioSharingTextDescriptionPage = setappsharingdescriptiondesc;
            WebradioConfig.RadioSharingTextFacebookPage = setappsharingfacebookdesc;
            WebradioConfig.RadioSharingTextGooglePlusPage = setappsharinggoogleplusdesc;
            WebradioConfig.RadioSharingTextImpressumPage = setappsharingimpressumdesc;
            WebradioConfig.RadioSharingTextModeratorPage = setappsharingmoderatordesc;
            WebradioConfig.RadioSharingTextTwitterPage  = setappsharingtwitterdesc;
            WebradioConfig.RadioSharingTextWebsitePage = setappsharingwebsitedesc;
            WebradioConfig.RadioSharingTextMusicboxPage = setappsharingmusicboxdesc;
            // The first two stream URLs. URLs 3 to 20 are assigned further down.
            WebradioConfig.RadioStreamserverUrl = setappstreamserverurl;
            WebradioConfig.RadioStreamserverUrl2 = setappstreamserverurl2;
            // Each ShowItem field takes the raw menu option string for its page.
            WebradioConfig.RadioDescriptionShowItem = setoptmenudescription;
            WebradioConfig.RadioModeratorShowItem = setoptmenumoderator;
            WebradioConfig.RadioMusicboxShowItem = setoptmenumusicbox;
            WebradioConfig.RadioFacebookShowItem = setoptmenufacebook;
            WebradioConfig.RadioGooglePlusShowItem = setoptmenugoogleplus;
            WebradioConfig.RadioTwitterShowItem = setoptmenutwitter;
            WebradioConfig.RadioWebsiteShowItem = setoptmenuwebsite;
            WebradioConfig.RadioImpressumShowItem = setoptmenuimpressum;
            // The ad activation option, size and unit id are stored as the strings received.
            WebradioConfig.RadioAdmobActivate = setoptradioadmobactivate;
            WebradioConfig.RadioAdmobSize = setappadmobsize;
            WebradioConfig.RadioAdmobUnitId = setappadmobunitid;
            WebradioConfig.RadioMusicplanURL = seturlmusicplan;
            WebradioConfig.RadioSharingTextMusicplanPage = setappsharingmusicplandesc;
            WebradioConfig.RadioMusicplanShowItem = setoptmenumusicplan;
            WebradioConfig.RadioMusicplanTitle = setappmusicplantitle;
            WebradioConfig.RadioMusicplanDesc = setappmusicplandesc;
            WebradioConfig.RadioNewsURL = seturlnews;
            WebradioConfig.RadioSharingTextNewsPage = setappsharingnewsdesc;
            WebradioConfig.RadioNewsShowItem = setoptmenunews;
            WebradioConfig.RadioNewsTitle = setappnewstitle;
            WebradioConfig.RadioNewsDesc = setappnewsdesc;
            WebradioConfig.RadioChatURL = seturlchat;
            WebradioConfig.RadioSharingTextChatPage = setappsharingchatdesc;
            WebradioConfig.RadioChatShowItem = setoptmenuchat;
            WebradioConfig.RadioChatTitle = setappchattitle;
            WebradioConfig.RadioChatDesc = setappchatdesc;
            // The menu key "overus" goes to the Description field on the third line below,
            // "wishbox" to Musicbox and "imprint" to Impressum.
            WebradioConfig.RadioHomeRenameItem = setoptrenameitemhome;
            WebradioConfig.RadioNewsRenameItem = setoptrenameitemnews;
            WebradioConfig.RadioDescriptionRenameItem = setoptrenameitemoverus;
            WebradioConfig.RadioModeratorRenameItem = setoptrenameitemmoderator;
            WebradioConfig.RadioMusicplanRenameItem = setoptrenameitemmusicplan;
            WebradioConfig.RadioMusicboxRenameItem = setoptrenameitemwishbox;
            WebradioConfig.RadioChatRenameItem = setoptrenameitemchat;
            WebradioConfig.RadioFacebookRenameItem = setoptrenameitemfacebook;
            WebradioConfig.RadioGooglePlusRenameItem = setoptrenameitemgoogleplus;
            WebradioConfig.RadioTwitterRenameItem = setoptrenameitemtwitter;
            WebradioConfig.RadioWebsiteRenameItem = setoptrenameitemwebsite;
            WebradioConfig.RadioImpressumRenameItem = setoptrenameitemimprint;
            WebradioConfig.RadioSettingsRenameItem = setoptrenameitemsettings;
            /**Nav-Items Names**/
            WebradioConfig.RadioHomeItemName = setradioitemnamehome;
            // The same key-to-field mapping as the rename block above: overus goes to Description,
            // wishbox to Musicbox and imprint to Impressum.
            WebradioConfig.RadioNewsItemName = setradioitemnamenews;
            WebradioConfig.RadioDescriptionItemName = setradioitemnameoverus;
            WebradioConfig.RadioModeratorItemName = setradioitemnamemoderator;
            WebradioConfig.RadioMusicplanItemName = setradioitemnamemusicplan;
            WebradioConfig.RadioMusicboxItemName = setradioitemnamewishbox;
            WebradioConfig.RadioChatItemName = setradioitemnamechat;
            WebradioConfig.RadioFacebookItemName = setradioitemnamefacebook;
            WebradioConfig.RadioGooglePlusItemName = setradioitemnamegoogleplus;
            WebradioConfig.RadioTwitterItemName = setradioitemnametwitter;
            WebradioConfig.RadioWebsiteItemName = setradioitemnamewebsite;
            WebradioConfig.RadioImpressumItemName = setradioitemnameimprint;
            WebradioConfig.RadioSettingsItemName = setradioitemnamesettings;
            // Stream URLs 3 to 20. Together with the two above they fill RadioStreamserverUrl
            // through RadioStreamserverUrl20.
            WebradioConfig.RadioStreamserverUrl3 = setappstreamserverurl3;
            WebradioConfig.RadioStreamserverUrl4 = setappstreamserverurl4;
            WebradioConfig.RadioStreamserverUrl5 = setappstreamserverurl5;
            WebradioConfig.RadioStreamserverUrl6 = setappstreamserverurl6;
            WebradioConfig.RadioStreamserverUrl7 = setappstreamserverurl7;
            WebradioConfig.RadioStreamserverUrl8 = setappstreamserverurl8;
            WebradioConfig.RadioStreamserverUrl9 = setappstreamserverurl9;
            WebradioConfig.RadioStreamserverUrl10 = setappstreamserverurl10;
            WebradioConfig.RadioStreamserverUrl11 = setappstreamserverurl11;
            WebradioConfig.RadioStreamserverUrl12 = setappstreamserverurl12;
            WebradioConfig.RadioStreamserverUrl13 = setappstreamserverurl13;
            WebradioConfig.RadioStreamserverUrl14 = setappstreamserverurl14;
            WebradioConfig.RadioStreamserverUrl15 = setappstreamserverurl15;
            WebradioConfig.RadioStreamserverUrl16 = setappstreamserverurl16;
            WebradioConfig.RadioStreamserverUrl17 = setappstreamserverurl17;
            WebradioConfig.RadioStreamserverUrl18 = setappstreamserverurl18;
            WebradioConfig.RadioStreamserverUrl19 = setappstreamserverurl19;
            WebradioConfig.RadioStreamserverUrl20 = setappstreamserverurl20;
            // Channel options 2 to 10 go into the RadioStreamserverChannel fields with matching
            // numbers, stored as the strings received.
            WebradioConfig.RadioStreamserverChannel2 = setoptactivatewebradio2;
            WebradioConfig.RadioStreamserverChannel3 = setoptactivatewebradio3;
            WebradioConfig.RadioStreamserverChannel4 = setoptactivatewebradio4;
            WebradioConfig.RadioStreamserverChannel5 = setoptactivatewebradio5;
            WebradioConfig.RadioStreamserverChannel6 = setoptactivatewebradio6;
            WebradioConfig.RadioStreamserverChannel7 = setoptactivatewebradio7;
            WebradioConfig.RadioStreamserverChannel8 = setoptactivatewebradio8;
            WebradioConfig.RadioStreamserverChannel9 = setoptactivatewebradio9;
            WebradioConfig.RadioStreamserverChannel10 = setoptactivatewebradio10;
            // Channel display names 2 to 10. Channel 1 has none here, and RadioName holds the main
            // name.
            WebradioConfig.RadioNameNumber2 = setappradionamenumber2;
            WebradioConfig.RadioNameNumber3 = setappradionamenumber3;
            WebradioConfig.RadioNameNumber4 = setappradionamenumber4;
            WebradioConfig.RadioNameNumber5 = setappradionamenumber5;
            WebradioConfig.RadioNameNumber6 = setappradionamenumber6;
            WebradioConfig.RadioNameNumber7 = setappradionamenumber7;
            WebradioConfig.RadioNameNumber8 = setappradionamenumber8;
            WebradioConfig.RadioNameNumber9 = setappradionamenumber9;
            WebradioConfig.RadioNameNumber10 = setappradionamenumber10;

        } catch (JSONException e) {
            // Catches every parse and lookup failure from the try block. Only the stack trace is
            // printed, and no field in the block has been assigned yet when any read fails.
            e.printStackTrace();
        }

        // Runs whether or not the parse above succeeded. It builds a one-entry object that has
        // nothing to do with the downloaded result.
        JSONObject json = new JSONObject();

        try {
            // put with a non-null string key cannot fail here, but JSONObject.put declares
            // JSONException, so the call must be caught.
            json.put("test", "testwas");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Prints the object's JSON form, {"test":"testwas"}, to standard output, which Android
        // routes to the system log.
        System.out.println(json);

    }//end onPostExecute

}
