/*
 * Shows a moderator web page in a WebView inside an activity with a toolbar and a left navigation
 * drawer, and reports app sessions to AWS Pinpoint and Facebook app events. onCreate builds
 * everything once: it creates the shared Pinpoint manager, picks an ad setup from a config flag,
 * renames or hides drawer entries from WebradioConfig strings, sets their icons, and starts
 * loading the page. onResume and onPause then open and close a Pinpoint session each time the
 * activity comes to or leaves the foreground. Back presses go to the web history first through
 * onKeyDown, and drawer taps start the matching page activity before closing the drawer.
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

/**
 * Acts as its own drawer listener; the registration happens in onCreate after the menu items are
 * adjusted.
 */
public class ModeratorPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate from one of two layout ids, chosen by the ad flag; onKeyDown reads its
     * history, so it has to be set before key events arrive.
     */
    WebView mWebView;
    /**
     * Horizontal bar driven by the WebChromeClient callback; its value is the page load
     * percentage, from 0 to 100.
     */
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;
    private AdView mAdView;
    /**
     * Copied from WebradioConfig when the instance is created and loaded once in onCreate;
     * navigation inside the page afterwards does not change this field.
     */
    String URL = WebradioConfig.RadioModeratorURL;

    // AWS Pinpoint
    private static final String LOG_TAG = ModeratorPage.class.getSimpleName();
    /**
     * Static, so all instances of this class share one manager; each onCreate replaces it with a
     * new one, and onResume and onPause use whichever was set last.
     */
    public static PinpointManager pinpointManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registers the FontAwesome module with Iconify before any IconDrawable below is built
        // from FontAwesomeIcons.
        Iconify.with(new FontAwesomeModule());

        // Built from the application context plus the credentials provider and configuration held
        // by the AWSMobileClient singleton, so the manager depends on that singleton's state at
        // this point.
        final PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                getApplicationContext(),
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());
        pinpointManager = new PinpointManager(pinpointConfig);

        // Only the exact string "XXX" takes the ad path; any other value, including "xxx", takes
        // the else branch. Both branches inflate the same layout, so the flag decides only whether
        // a banner is added and which WebView id is looked up further down.
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            setContentView(R.layout.activity_webview_moderator);
            //AdMob Begin
            MobileAds.initialize(getApplicationContext(), WebradioConfig.RadioAdmobUnitId);
            // The banner is created in code with SMART_BANNER size and placed into the
            // RelativeLayout with id RelativeLayoutAdmob, so that container has to exist in
            // activity_webview_moderator.
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(WebradioConfig.RadioAdmobUnitId);
            RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.RelativeLayoutAdmob);
            relativeLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad loads asynchronously; the rest of onCreate carries on without waiting for it.
            mAdView.loadAd(adRequest);
            //AdMob End
        } else {
            setContentView(R.layout.activity_webview_moderator);
        }

        // ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Navigation Drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to drawer open and close events to animate the toolbar icon;
        // syncState aligns that icon with the drawer's current state once setup is done.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        // Selectively show/hide/rename items
        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_home) & (WebradioConfig.RadioHomeRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioHomeItemName);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            // Renaming needs both the show and rename flags to be "YES"; hiding needs the show
            // flag to be "NO". For example, show "YES" with rename "NO" keeps the item visible
            // with its layout title, and show "yes" in lower case neither hides nor renames it.
            // The same pattern repeats for each item below.
            if ((item.getItemId() == R.id.nav_news) & (WebradioConfig.RadioNewsShowItem.equals("YES") & WebradioConfig.RadioNewsRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioNewsItemName);
            if ((item.getItemId() == R.id.nav_news) & (WebradioConfig.RadioNewsShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_over_us) & (WebradioConfig.RadioDescriptionShowItem.equals("YES") & WebradioConfig.RadioDescriptionRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioDescriptionItemName);
            if ((item.getItemId() == R.id.nav_over_us) & (WebradioConfig.RadioDescriptionShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_moderators) & (WebradioConfig.RadioModeratorShowItem.equals("YES") & WebradioConfig.RadioModeratorRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioModeratorItemName);
            if ((item.getItemId() == R.id.nav_moderators) & (WebradioConfig.RadioModeratorShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_musicplan) & (WebradioConfig.RadioMusicplanShowItem.equals("YES") & WebradioConfig.RadioMusicplanRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioMusicplanItemName);
            if ((item.getItemId() == R.id.nav_musicplan) & (WebradioConfig.RadioMusicplanShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_musicbox) & (WebradioConfig.RadioMusicboxShowItem.equals("YES") & WebradioConfig.RadioMusicboxRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioMusicboxItemName);
            if ((item.getItemId() == R.id.nav_musicbox) & (WebradioConfig.RadioMusicboxShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_chat) & (WebradioConfig.RadioChatShowItem.equals("YES") & WebradioConfig.RadioChatRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioChatItemName);
            if ((item.getItemId() == R.id.nav_chat) & (WebradioConfig.RadioChatShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_facebook) & (WebradioConfig.RadioFacebookShowItem.equals("YES") & WebradioConfig.RadioFacebookRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioFacebookItemName);
            if ((item.getItemId() == R.id.nav_facebook) & (WebradioConfig.RadioFacebookShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_googleplus) & (WebradioConfig.RadioGooglePlusShowItem.equals("YES") & WebradioConfig.RadioGooglePlusRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioGooglePlusItemName);
            if ((item.getItemId() == R.id.nav_googleplus) & (WebradioConfig.RadioGooglePlusShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_twitter) & (WebradioConfig.RadioTwitterShowItem.equals("YES") & WebradioConfig.RadioTwitterRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioTwitterItemName);
            if ((item.getItemId() == R.id.nav_twitter) & (WebradioConfig.RadioTwitterShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            if ((item.getItemId() == R.id.nav_website) & (WebradioConfig.RadioWebsiteShowItem.equals("YES") & WebradioConfig.RadioWebsiteRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioWebsiteItemName);
            if ((item.getItemId() == R.id.nav_website) & (WebradioConfig.RadioWebsiteShowItem.equals("NO"))) item.setVisible(false);
        }

        for (int m = 0; m < menu.size(); m++) {
            MenuItem item = menu.getItem(m);
            // nav_owner is driven by the Impressum flags. nav_privacy has no loop, so it always
            // stays visible with its layout title.
            if ((item.getItemId() == R.id.nav_owner) & (WebradioConfig.RadioImpressumShowItem.equals("YES") & WebradioConfig.RadioImpressumRenameItem.equals("YES"))) item.setTitle(WebradioConfig.RadioImpressumItemName);
            if ((item.getItemId() == R.id.nav_owner) & (WebradioConfig.RadioImpressumShowItem.equals("NO"))) item.setVisible(false);
        }

        // Routes drawer taps to onNavigationItemSelected of this activity.
        navigationView.setNavigationItemSelectedListener(this);

        // Title  and Description in NavHead
        TextView titleHeader = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_moderator_title);
        titleHeader.setText(WebradioConfig.RadioModeratorTitle);
        TextView descHeader = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_moderator_desc);
        descHeader.setText(WebradioConfig.RadioModeratorDesc);

        // ICON Drawer
        MenuItem homeItem = menu.findItem(R.id.nav_home);
        homeItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem newsItem = menu.findItem(R.id.nav_news);
        newsItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem descriptionItem = menu.findItem(R.id.nav_over_us);
        descriptionItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem moderatorItem = menu.findItem(R.id.nav_moderators);
        moderatorItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem musicplanItem = menu.findItem(R.id.nav_musicplan);
        musicplanItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem musicboxItem = menu.findItem(R.id.nav_musicbox);
        musicboxItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem chatItem = menu.findItem(R.id.nav_chat);
        chatItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem facebookItem = menu.findItem(R.id.nav_facebook);
        facebookItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem googleplusItem = menu.findItem(R.id.nav_googleplus);
        googleplusItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem twitterItem = menu.findItem(R.id.nav_twitter);
        twitterItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem websiteItem = menu.findItem(R.id.nav_website);
        websiteItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem impressumItem = menu.findItem(R.id.nav_owner);
        impressumItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem privacyItem = menu.findItem(R.id.nav_privacy);
        privacyItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret).colorRes(R.color.colorPrimary).actionBarSize());

        // WebView
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            mWebView = (WebView) findViewById(R.id.content_webview_admob);
        } else {
            mWebView = (WebView) findViewById(R.id.content_webview);
        }
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Passing true also removes disk-cached files, so each creation of this activity fetches
        // the page again instead of showing a cached copy.
        mWebView.clearCache(true);
        mWebView.loadUrl(URL);
        // Keeps link navigation inside this WebView; see MyWebViewClient.
        mWebView.setWebViewClient(new MyWebViewClient());

        // ProgressBar Horizontal
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
        // The chrome client's progress callback is what feeds the horizontal bar during every page
        // load, including pages reached by links.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                super.onProgressChanged(view, progress);

                loadingProgressBar.setProgress(progress);
                // The bar is shown while a page loads and hidden once it finishes at 100.
                if (progress == 100) {
                    loadingProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Portrait Only
        boolean portraitOnly = getResources().getBoolean(R.bool.portrait_only);
        if(portraitOnly){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Starts a Pinpoint session and submits queued analytics events each time the activity comes
     * to the foreground; together with onPause, every resume and pause cycle forms one session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "Start a session with Pinpoint");
        pinpointManager.getSessionClient().startSession();
        pinpointManager.getAnalyticsClient().submitEvents();
        // Logs 'install' and 'app activate' Facebook events
        AppEventsLogger.activateApp(this);
    }

    /**
     * Stops the session and submits again, so events recorded while the page was in the foreground
     * are sent when the user leaves it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        pinpointManager.getSessionClient().stopSession();
        pinpointManager.getAnalyticsClient().submitEvents();
        // Logs 'app deactivate' Facebook event
        AppEventsLogger.deactivateApp(this);
    }

    /**
     * Returning true tells the WebView that the host has handled the URL; loading it into the same
     * view keeps every clicked link inside this page instead of handing it to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Returning true consumes the back event, so onBackPressed does not run for it. Example: after
     * following two links, two back presses step back through those pages and a third finishes the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web history is empty, Back finishes the activity right away. With the drawer
        // open, KEYCODE_BACK is passed on to onBackPressed, which closes the drawer first.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)
                && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back reaches here with the drawer open because onKeyDown lets that case through; the
        // else branch covers back events that arrive by other routes.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_moderator, menu);
        // Returning true makes the inflated menu show in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Starts MainActivity without intent flags, so this page stays on the back stack beneath
        // it.
        if (id == R.id.action_home) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            return true;
        }

        // Shares the configured moderator text as plain text through the system chooser, titled
        // with RadioShareWithTitle.
        if (id == R.id.action_sharing) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, WebradioConfig.RadioSharingTextModeratorPage);
            sendIntent.setType("text/plain");
            startActivity(android.content.Intent.createChooser(sendIntent, WebradioConfig.RadioShareWithTitle));
            return true;
        }

        // Finishes only this activity and then brings up the home screen with NEW_TASK; other
        // activities of the app are left in their task.
        if (id == R.id.action_exiting) {
            finish();
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            return true;
        }

        // Ids not matched above fall back to the default handling of the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch starts a new instance without intent flags, so repeated taps stack
        // activities; nav_moderators even starts another ModeratorPage on top of this one.
        if (id == R.id.nav_home) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else if (id == R.id.nav_news) {
            startActivity(new Intent(getApplicationContext(), NewsPage.class));
        } else if (id == R.id.nav_over_us) {
            startActivity(new Intent(getApplicationContext(), DescriptionPage.class));
        } else if (id == R.id.nav_moderators) {
            startActivity(new Intent(getApplicationContext(), ModeratorPage.class));
        } else if (id == R.id.nav_musicplan) {
            startActivity(new Intent(getApplicationContext(), MusicplanPage.class));
        } else if (id == R.id.nav_musicbox) {
            startActivity(new Intent(getApplicationContext(), MusicboxPage.class));
        } else if (id == R.id.nav_chat) {
            startActivity(new Intent(getApplicationContext(), ChatPage.class));
        } else if (id == R.id.nav_facebook) {
            startActivity(new Intent(getApplicationContext(), FacebookPage.class));
        } else if (id == R.id.nav_googleplus) {
            startActivity(new Intent(getApplicationContext(), GooglePlusPage.class));
        } else if (id == R.id.nav_twitter) {
            startActivity(new Intent(getApplicationContext(), TwitterPage.class));
        } else if (id == R.id.nav_website) {
            startActivity(new Intent(getApplicationContext(), WebsitePage.class));
        } else if (id == R.id.nav_owner) {
            startActivity(new Intent(getApplicationContext(), ImpressumPage.class));
        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(getApplicationContext(), PrivacyPage.class));
        }

        // The drawer closes after every tap, including an id with no branch; returning true marks
        // the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
