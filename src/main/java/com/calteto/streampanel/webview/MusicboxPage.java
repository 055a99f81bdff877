/*
 * Shows one configured web page inside a WebView, framed by a toolbar and a navigation drawer
 * whose entries are renamed, hidden and given icons according to WebradioConfig constants.
 * onCreate builds everything in a fixed order: analytics manager, optional banner ad, layout,
 * drawer, menu edits, header text, then the WebView and its clients. onResume and onPause share
 * the static pinpointManager to open and close one analytics session per stretch in the
 * foreground, flushing recorded events each time. The Back key walks the WebView history before
 * leaving, while the drawer and the options menu start other activities or share a text.
 */
package com.calteto.streampanel.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.calteto.streampanel.MainActivity;
import com.calteto.streampanel.R;
import com.calteto.streampanel.config.WebradioConfig;

import static com.calteto.streampanel.config.WebradioConfig.*;

public class MusicboxPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Copied from the statically imported config when the instance is created, and loaded once in
     * onCreate.
     */
    String URL = RadioMusicboxURL;
    WebView mWebView;
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;

    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it, and
     * onResume and onPause use whichever manager was assigned last.
     */
    public static PinpointManager pinpointManager;

    private static final String LOG_TAG = "MusicboxPage";

    /**
     * Assigned only in the ad branch of onCreate; otherwise it stays null.
     */
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The FontAwesome module is registered here, before the IconDrawable objects for the
        // drawer items are created further down.
        Iconify.with(new FontAwesomeModule());

        // Built from the credentials provider and configuration held by the AWSMobileClient
        // singleton; the manager must exist before onResume, which starts a session on it.
        PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                getApplicationContext(),
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());

        pinpointManager = new PinpointManager(pinpointConfig);

        // Both branches inflate the same layout, which must be set before any findViewById call
        // below; the flag only decides whether a banner is created and which WebView id is used
        // later.
        if (RadioAdmobActivate.equals("XXX")) {

            setContentView(R.layout.activity_webview_musicbox);

            MobileAds.initialize(getApplicationContext(), WebradioConfig.RadioAdmobUnitId);

            // The banner is created in code rather than in XML; SMART_BANNER lets the ad size
            // follow the screen width.
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(WebradioConfig.RadioAdmobUnitId);

            // The layout must contain this container, because the banner is added to it and the ad
            // is requested only after it is attached.
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayoutAdmob);
            layout.addView(mAdView);

            // Load the banner ad
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);

        } else {

            setContentView(R.layout.activity_webview_musicbox);

        }

        // Making the toolbar the action bar is what lets the items inflated in onCreateOptionsMenu
        // appear on it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's menu button to the drawer; syncState makes the indicator
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // set new item name
        Menu menu = navigationView.getMenu();

            // The size is read once, and each loop below scans every item but acts only on the one
            // id it checks. For items other than Home, a Show value of YES together with a Rename
            // value of YES replaces the title, a Show value of NO hides the item, and any other
            // Show value leaves it as declared.
            int n = menu.size();

            for (int i = 0; i < n; i++) {

                MenuItem mi = menu.getItem(i);

                // Home has only a rename flag, so it can be retitled but is never hidden here.
                if (mi.getItemId() == R.id.nav_home & RadioHomeRenameItem.equals("YES")){

                    mi.setTitle(RadioHomeItemName);

                }

            }

                // Example: with RadioNewsShowItem set to YES and RadioNewsRenameItem set to NO,
                // neither branch changes anything, and the news item keeps its layout title and
                // stays visible.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_news & RadioNewsShowItem.equals("YES") & RadioNewsRenameItem.equals("YES")){

                        mi.setTitle(RadioNewsItemName);

                    }

                    if (mi.getItemId() == R.id.nav_news & RadioNewsShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule as the news loop, applied to the description item.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_over_us & RadioDescriptionShowItem.equals("YES") & RadioDescriptionRenameItem.equals("YES")){

                        mi.setTitle(RadioDescriptionItemName);

                    }

                    if (mi.getItemId() == R.id.nav_over_us & RadioDescriptionShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule, applied to the moderators item.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_moderators & RadioModeratorShowItem.equals("YES") & RadioModeratorRenameItem.equals("YES")){

                        mi.setTitle(RadioModeratorItemName);

                    }

                    if (mi.getItemId() == R.id.nav_moderators & RadioModeratorShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule, applied to the music plan item.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_musicplan & RadioMusicplanShowItem.equals("YES") & RadioMusicplanRenameItem.equals("YES")){

                        mi.setTitle(RadioMusicplanItemName);

                    }

                    if (mi.getItemId() == R.id.nav_musicplan & RadioMusicplanShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule for this page's own entry; hiding it removes only the drawer link,
                // while this activity still works.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_musicbox & RadioMusicboxShowItem.equals("YES") & RadioMusicboxRenameItem.equals("YES")){

                        mi.setTitle(RadioMusicboxItemName);

                    }

                    if (mi.getItemId() == R.id.nav_musicbox & RadioMusicboxShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule, applied to the chat item.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_chat & RadioChatShowItem.equals("YES") & RadioChatRenameItem.equals("YES")){

                        mi.setTitle(RadioChatItemName);

                    }

                    if (mi.getItemId() == R.id.nav_chat & RadioChatShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule, applied to the Facebook item.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_facebook & RadioFacebookShowItem.equals("YES") & RadioFacebookRenameItem.equals("YES")){

                        mi.setTitle(RadioFacebookItemName);

                    }

                    if (mi.getItemId() == R.id.nav_facebook & RadioFacebookShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule, applied to the Google Plus item.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_googleplus & RadioGooglePlusShowItem.equals("YES") & RadioGooglePlusRenameItem.equals("YES")){

                        mi.setTitle(RadioGooglePlusItemName);

                    }

                    if (mi.getItemId() == R.id.nav_googleplus & RadioGooglePlusShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule, applied to the Twitter item.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_twitter & RadioTwitterShowItem.equals("YES") & RadioTwitterRenameItem.equals("YES")){

                        mi.setTitle(RadioTwitterItemName);

                    }

                    if (mi.getItemId() == R.id.nav_twitter & RadioTwitterShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule, applied to the website item.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_website & RadioWebsiteShowItem.equals("YES") & RadioWebsiteRenameItem.equals("YES")){

                        mi.setTitle(RadioWebsiteItemName);

                    }

                    if (mi.getItemId() == R.id.nav_website & RadioWebsiteShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

                // Same rule for the owner item. The privacy item has no loop, so it keeps its
                // declared title and visibility.
                for (int i = 0; i < n; i++) {

                    MenuItem mi = menu.getItem(i);

                    if (mi.getItemId() == R.id.nav_owner & RadioImpressumShowItem.equals("YES") & RadioImpressumRenameItem.equals("YES")){

                        mi.setTitle(RadioImpressumItemName);

                    }

                    if (mi.getItemId() == R.id.nav_owner & RadioImpressumShowItem.equals("NO")){

                        mi.setVisible(false);

                    }

                }

        // The listener is registered after the menu edits, and taps on drawer items are routed to
        // onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // The navigation view must have a header at index 0 that holds both text views, or these
        // lookups return null.
        TextView Title = (TextView)navigationView.getHeaderView(0).findViewById(R.id.drawer_musicbox_title);
        Title.setText(RadioMusicboxTitle);

        TextView Desc = (TextView)navigationView.getHeaderView(0).findViewById(R.id.drawer_musicbox_desc);
        Desc.setText(RadioMusicboxDesc);

                // Navigation Icons
                menu.findItem(R.id.nav_home).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                // Each item gets a FontAwesome glyph tinted with colorPrimary at action bar size.
                // Icons are also set on items hidden above, and findItem must find every id listed
                // or the setIcon call fails.
                menu.findItem(R.id.nav_news).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_over_us).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_moderators).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_musicplan).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_musicbox).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_chat).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_facebook).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_googleplus).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_twitter).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_website).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_owner).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle)

                        .colorRes(R.color.colorPrimary).actionBarSize());

                menu.findItem(R.id.nav_privacy).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret)

                        .colorRes(R.color.colorPrimary).actionBarSize());

        // This is the same flag test as the ad setup, so the WebView chosen here matches the
        // layout variant that carries the banner.
        if (RadioAdmobActivate.equals("XXX")) {

            mWebView = (WebView) findViewById(R.id.content_webview_admob);

        } else {

            mWebView = (WebView) findViewById(R.id.content_webview);

        }

        // Scripts may run, and they may open new windows without a user gesture.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Passing true also removes cached files on disk, so each creation of this activity
        // fetches the page again instead of reusing stored copies.
        mWebView.clearCache(true);
        mWebView.loadUrl(URL);
        // With this client installed, link navigations stay inside this WebView rather than being
        // handed to another app.
        mWebView.setWebViewClient(new MyWebViewClient());

        // The bar is looked up before the chrome client that updates it is installed.
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);

        // Enable Progress
        mWebView.setWebChromeClient(new WebChromeClient() {

            // Progress runs from 0 to 100 and is copied straight into the horizontal bar, which
            // is hidden at 100.
            public void onProgressChanged(WebView view, int progress) {

                super.onProgressChanged(view, progress);
                loadingProgressBar.setProgress(progress);

                if (progress == 100) {

                    loadingProgressBar.setVisibility(View.INVISIBLE);

                } else {

                    loadingProgressBar.setVisibility(View.VISIBLE);

                }

            }

        });

        // A boolean resource decides whether orientation is locked. When it is false, no request
        // is made and the system default applies.
        if (getResources().getBoolean(R.bool.portrait_only)) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

    }

    /**
     * Every return to the foreground opens a new Pinpoint session and flushes queued events.
     * Facebook app events are also marked active.
     */
    protected void onResume() {

        super.onResume();

        Log.d(LOG_TAG, "Start a session with Pinpoint");

        // Start a new session
        pinpointManager.getSessionClient().startSession();

        // Submits all of the recorded events to Pinpoint
        pinpointManager.getAnalyticsClient().submitEvents();

        // Facebook
        AppEventsLogger.activateApp(this);

    }

    /**
     * This mirrors onResume, so each visible stretch maps to one session. Events are flushed again
     * when the session stops.
     */
    protected void onPause() {
        super.onPause();

        Log.d(LOG_TAG, "Stop the session with Pinpoint");

        // Stops the current session, to manually stop any running session
        pinpointManager.getSessionClient().stopSession();

        // Submits all of the recorded events to Pinpoint
        pinpointManager.getAnalyticsClient().submitEvents();

        // Facebook
        AppEventsLogger.deactivateApp(this);

    }

    /**
     * Every navigation, whatever its scheme, is loaded back into the same WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true tells the WebView the load has been handled, so it does not also
            // process the original request.
            view.loadUrl(url);
            return true;

        }

    }

    /**
     * Back is handled here before onBackPressed runs, unless the drawer is open. The WebView steps
     * back through its own history, and the activity finishes only when there is no earlier page.
     * Returning true consumes the key so the framework does not also finish the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the ACTION_DOWN of the Back key is taken, while the drawer is closed. Every other
        // key, and the key-up event, falls through to the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)
                && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            // Example: after following two links, the history holds three pages, so two Back
            // presses go back a page each and the third finishes the activity.
            if (mWebView.canGoBack()) {

                mWebView.goBack();

            } else {

                finish();

            }

            // True is returned in both branches, so the default Back handling never runs for this
            // event.
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onBackPressed() {

        // This is reached when onKeyDown passes Back on to the default handling, which it does
        // while the drawer is open.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Closing an open drawer takes priority over leaving the page.
        if (drawer.isDrawerOpen(GravityCompat.START)) {

            drawer.closeDrawer(GravityCompat.START);

        } else {

            super.onBackPressed();

        }

    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_musicbox, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Ids that none of the three branches match fall through to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_home) {

            // This starts MainActivity without finishing this activity, so it remains on the back
            // stack beneath it.
            Intent HomeIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(HomeIntent);
            return true;

        }

        // Sharing App
        if (id == R.id.action_sharing) {

            // The share sheet is wrapped in a chooser titled RadioShareWithTitle and carries
            // RadioSharingTextMusicboxPage as plain text.
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, RadioSharingTextMusicboxPage);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, RadioShareWithTitle));
            return true;

        }

        // Exit App
        if (id == R.id.action_exiting) {

            // finish closes only this activity. The home intent then brings the launcher to the
            // front, and NEW_TASK lets it start in its own task.
            finish();

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Each known id starts the matching page, and the musicbox id starts another instance of this
     * activity. An unknown id starts nothing, but the drawer is still closed.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {

            Intent nav_home = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(nav_home);

        } else if (id == R.id.nav_news) {

            Intent nav_news = new Intent(getApplicationContext(), NewsPage.class);
            startActivity(nav_news);

        } else if (id == R.id.nav_over_us) {

            Intent nav_description = new Intent(getApplicationContext(), DescriptionPage.class);
            startActivity(nav_description);

        } else if (id == R.id.nav_moderators) {

            Intent nav_moderator = new Intent(getApplicationContext(), ModeratorPage.class);
            startActivity(nav_moderator);

        } else if (id == R.id.nav_musicplan) {

            Intent nav_musicplan = new Intent(getApplicationContext(), MusicplanPage.class);
            startActivity(nav_musicplan);

        } else if (id == R.id.nav_musicbox) {

            Intent nav_musicbox = new Intent(getApplicationContext(), MusicboxPage.class);
            startActivity(nav_musicbox);

        } else if (id == R.id.nav_chat) {

            Intent nav_chat= new Intent(getApplicationContext(), ChatPage.class);
            startActivity(nav_chat);

        } else if (id == R.id.nav_facebook) {

            Intent nav_facebook = new Intent(getApplicationContext(), FacebookPage.class);
            startActivity(nav_facebook);

        } else if (id == R.id.nav_googleplus) {

            Intent nav_googleplus = new Intent(getApplicationContext(), GooglePlusPage.class);
            startActivity(nav_googleplus);

        } else if (id == R.id.nav_twitter) {

            Intent nav_twitter = new Intent(getApplicationContext(), TwitterPage.class);
            startActivity(nav_twitter);

        } else if (id == R.id.nav_website) {

            Intent nav_website = new Intent(getApplicationContext(), WebsitePage.class);
            startActivity(nav_website);

        } else if (id == R.id.nav_owner) {

            Intent nav_impressum = new Intent(getApplicationContext(), ImpressumPage.class);
            startActivity(nav_impressum);

        } else if (id == R.id.nav_privacy) {

            Intent nav_privacy = new Intent(getApplicationContext(), PrivacyPage.class);
            startActivity(nav_privacy);

        }

        // The drawer is closed after the new activity has been started, and returning true marks
        // the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

}
