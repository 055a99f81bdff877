/*
 * Shows one configured web page inside a WebView on a screen with a toolbar, a navigation drawer
 * and, depending on a config flag, a banner ad. onCreate builds everything in order: it picks the
 * layout, wires the drawer, renames or hides drawer items from WebradioConfig values, sets header
 * text and icons, then picks the WebView and starts loading the URL. The static pinpointManager
 * created in onCreate is then used by onResume and onPause to start and stop an analytics session.
 * The back key is split between onKeyDown, which steps back through page history, and
 * onBackPressed, which closes an open drawer. Drawer and action-bar choices start other activities
 * on top of this one.
 */
package com.calteto.streampanel.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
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
 * Implements the navigation listener itself, so the drawer's item clicks arrive at
 * onNavigationItemSelected below.
 */
public class FacebookPage extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read from the config when each instance is built; it is the only page loaded directly by
     * onCreate.
     */
    String URL = WebradioConfig.RadioFacebookURL;
    WebView mWebView;
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;

    /**
     * Only created when the ad flag matches in onCreate; otherwise it stays null.
     */
    private AdView mAdView;

    /**
     * Static, so it is shared by every instance of this activity and replaced each time onCreate
     * runs; onResume and onPause rely on it having been set by then.
     */
    public static PinpointManager pinpointManager;
    private static final String LOG_TAG = "FacebookPage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the FontAwesome font with Iconify; this must come before the IconDrawable
        // objects built further down, which draw FontAwesomeIcons glyphs.
        Iconify.with(new FontAwesomeModule());

        // Built from the shared AWSMobileClient instance's credentials provider and configuration,
        // with the application context rather than the activity.
        final PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                getApplicationContext(),
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());

        pinpointManager = new PinpointManager(pinpointConfig);

        // Both branches inflate the same layout; the flag only decides whether a banner is added
        // here and, later, which WebView id is looked up.
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            //-------------------------------------------------------------BANNER-ADMOB----------------------------------------------------
            setContentView(R.layout.activity_webview_facebook);
            // Initializes the ads SDK with the configured unit id value before any AdView is used.
            MobileAds.initialize(getApplicationContext(), WebradioConfig.RadioAdmobUnitId);
            mAdView = new AdView(this);
            // SMART_BANNER lets the ad size itself to the screen width; the view is built in code
            // and placed into the RelativeLayoutAdmob container from the inflated layout.
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(WebradioConfig.RadioAdmobUnitId);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayoutAdmob);
            layout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // An empty default request; the ad loads asynchronously and fills the container when
            // it arrives.
            mAdView.loadAd(adRequest);
        } else {
            setContentView(R.layout.activity_webview_facebook);
        }
        //-------------------------------------------------------------BANNER-ADMOB----------------------------------------------------

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation icon, using the two strings as accessibility
        // descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the toolbar indicator match the drawer's current open or closed state right after
        // setup.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        //-------------------------------------------DynamicMenupoint-Home----------------------------------------------
        final Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // The home item can only be renamed, never hidden; it needs both the matching id and a
            // "YES" rename flag.
            if (item.getItemId() == R.id.nav_home & WebradioConfig.RadioHomeRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioHomeItemName);
            }
        }

        //-------------------------------------------DynamicMenupoint-News----------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Each of these loops scans every item for one id. An item is renamed only when both
            // its show flag and rename flag are "YES", and hidden only when the show flag is "NO".
            // For example, show "YES" with rename "NO" keeps the layout's title, and a show value
            // that is neither "YES" nor "NO" leaves the item visible and unrenamed.
            if (item.getItemId() == R.id.nav_news & WebradioConfig.RadioNewsShowItem.equals("YES") & WebradioConfig.RadioNewsRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioNewsItemName);
            }
            if (item.getItemId() == R.id.nav_news & WebradioConfig.RadioNewsShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Description----------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_over_us & WebradioConfig.RadioDescriptionShowItem.equals("YES") & WebradioConfig.RadioDescriptionRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioDescriptionItemName);
            }
            if (item.getItemId() == R.id.nav_over_us & WebradioConfig.RadioDescriptionShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Moderator-------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_moderators & WebradioConfig.RadioModeratorShowItem.equals("YES") & WebradioConfig.RadioModeratorRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioModeratorItemName);
            }
            if (item.getItemId() == R.id.nav_moderators & WebradioConfig.RadioModeratorShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Musicplan-----------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_musicplan & WebradioConfig.RadioMusicplanShowItem.equals("YES") & WebradioConfig.RadioMusicplanRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioMusicplanItemName);
            }
            if (item.getItemId() == R.id.nav_musicplan & WebradioConfig.RadioMusicplanShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Musicbox-------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_musicbox & WebradioConfig.RadioMusicboxShowItem.equals("YES") & WebradioConfig.RadioMusicboxRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioMusicboxItemName);
            }
            if (item.getItemId() == R.id.nav_musicbox & WebradioConfig.RadioMusicboxShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Chat---------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_chat & WebradioConfig.RadioChatShowItem.equals("YES") & WebradioConfig.RadioChatRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioChatItemName);
            }
            if (item.getItemId() == R.id.nav_chat & WebradioConfig.RadioChatShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Facebook-------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Same rule as the loops above with the operands in a different order; all three
            // conditions must still hold for a rename.
            if (WebradioConfig.RadioFacebookShowItem.equals("YES") & item.getItemId() == R.id.nav_facebook & WebradioConfig.RadioFacebookRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioFacebookItemName);
            }
            if (item.getItemId() == R.id.nav_facebook & WebradioConfig.RadioFacebookShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-GooglePlus--------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (WebradioConfig.RadioGooglePlusShowItem.equals("YES") & item.getItemId() == R.id.nav_googleplus & WebradioConfig.RadioGooglePlusRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioGooglePlusItemName);
            }
            if (item.getItemId() == R.id.nav_googleplus & WebradioConfig.RadioGooglePlusShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Twitter-------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (WebradioConfig.RadioTwitterShowItem.equals("YES") & item.getItemId() == R.id.nav_twitter & WebradioConfig.RadioTwitterRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioTwitterItemName);
            }
            if (item.getItemId() == R.id.nav_twitter & WebradioConfig.RadioTwitterShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Website-------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (WebradioConfig.RadioWebsiteShowItem.equals("YES") & item.getItemId() == R.id.nav_website & WebradioConfig.RadioWebsiteRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioWebsiteItemName);
            }
            if (item.getItemId() == R.id.nav_website & WebradioConfig.RadioWebsiteShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------DynamicMenupoint-Owner-------------------------------------------
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (WebradioConfig.RadioImpressumShowItem.equals("YES") & item.getItemId() == R.id.nav_owner & WebradioConfig.RadioImpressumRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioImpressumItemName);
            }
            if (item.getItemId() == R.id.nav_owner & WebradioConfig.RadioImpressumShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        //-------------------------------------------OnClickNavigationView---------------------------------------------
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view of the NavigationView; the two TextViews below are
        // looked up inside it, not in the activity layout.
        View headerLayout = navigationView.getHeaderView(0);
        TextView textTitle = (TextView) headerLayout.findViewById(R.id.drawer_facebook_title);
        textTitle.setText(WebradioConfig.RadioFacebookTitle);
        TextView textDesc = (TextView) headerLayout.findViewById(R.id.drawer_facebook_desc);
        textDesc.setText(WebradioConfig.RadioFacebookDesc);

        //-------------------------------------------IconsDesignNavigationDrawer----------------------------------------
        // Icons are looked up by id with findItem. Each of these ids must exist in the drawer
        // menu, or setIcon is called on null. Hidden items still receive an icon.
        MenuItem homeItem = menu.findItem(R.id.nav_home);
        // Every icon is tinted with colorPrimary and sized to action bar scale, so all drawer
        // entries look alike.
        homeItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem newsItem = menu.findItem(R.id.nav_news);
        newsItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem descriptionItem = menu.findItem(R.id.nav_over_us);
        descriptionItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem moderatorItem = menu.findItem(R.id.nav_moderators);
        moderatorItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem musicplanItem = menu.findItem(R.id.nav_musicplan);
        musicplanItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem musicboxItem = menu.findItem(R.id.nav_musicbox);
        musicboxItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem chatItem = menu.findItem(R.id.nav_chat);
        chatItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem facebookItem = menu.findItem(R.id.nav_facebook);
        facebookItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem googleplusItem = menu.findItem(R.id.nav_googleplus);
        googleplusItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem twitterItem = menu.findItem(R.id.nav_twitter);
        twitterItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem websiteItem = menu.findItem(R.id.nav_website);
        websiteItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe)
                .colorRes(R.color.colorPrimary).actionBarSize());

        MenuItem impressumItem = menu.findItem(R.id.nav_owner);
        impressumItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle)
                .colorRes(R.color.colorPrimary).actionBarSize());

        // The privacy item has no show or rename loop above, so it is always shown with its layout
        // title.
        MenuItem privacyItem = menu.findItem(R.id.nav_privacy);
        privacyItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret)
                .colorRes(R.color.colorPrimary).actionBarSize());


        // Uses the same flag as the banner block, so the ad and non-ad cases each use their own
        // WebView id inside the shared layout.
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            //FindViewById----------------------------------------------------------------------------------------------------------------
            mWebView = (WebView) findViewById(R.id.content_webview_admob);
        } else {
            //FindViewById----------------------------------------------------------------------------------------------------------------
            mWebView = (WebView) findViewById(R.id.content_webview);
        }
        // JavaScript and script-opened windows are enabled so that script-driven pages can run in
        // this view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Passing true clears the WebView's disk cache as well as memory, so the page is fetched
        // fresh on each creation of this activity.
        mWebView.clearCache(true);
        mWebView.loadUrl(URL);
        // Installs the client that keeps link navigation inside this WebView instead of handing it
        // to another app.
        mWebView.setWebViewClient(new MyWebViewClient());

        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
        // The chrome client reports loading progress from 0 to 100; the anonymous class updates
        // the horizontal bar on each report.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                loadingProgressBar.setProgress(progress);
                // The bar is shown while the page loads and hidden once it reaches 100 percent.
                if (progress == 100) {
                    loadingProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });


        //PortraitOrientation
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "Start a session with Pinpoint");
        // Opens a session each time the activity comes to the foreground and submits any queued
        // events.
        pinpointManager.getSessionClient().startSession();
        pinpointManager.getAnalyticsClient().submitEvents();
        // Activation event for the Facebook analytics logger, paired with deactivateApp in
        // onPause.
        AppEventsLogger.activateApp(this); // Facebook Analytics
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        // Closes the session started in onResume and submits the events gathered during it.
        pinpointManager.getSessionClient().stopSession();
        pinpointManager.getAnalyticsClient().submitEvents();
        AppEventsLogger.deactivateApp(this); // Facebook Analytics
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drawer closed, the back key is consumed here before onBackPressed is reached.
        // If the page has history, it goes back; otherwise the activity finishes. An open drawer
        // leaves the key to onBackPressed, which closes it.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    // Returning true consumes the back key in both cases, so onBackPressed is not
                    // called for it.
                    return true;
            }
        }
        // Keys other than back, and any key while the drawer is open, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true after loading the URL itself, telling the WebView the navigation was handled,
     * so every link, including those leaving the configured site, opens in the same view.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Reached when onKeyDown has let the back key through, which it does while the drawer is
        // open; the default back action closes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_facebook, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_home) {
            // Starts the main screen on top of this one; this activity is not finished, so back
            // returns to it.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_fb_inapp) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://page/" + WebradioConfig.RadioFacebookAppURL)));
            } catch (ActivityNotFoundException e) {
                // Fallback when no app handles the scheme: a new instance of this same activity is
                // started, showing the web version of the page.
                Intent intent = new Intent(getApplicationContext(), FacebookPage.class);
                startActivity(intent);
            }
            return true;
        } else if (id == R.id.action_sharing) {
            // Sends the configured sharing text as plain text through a system chooser titled with
            // RadioShareWithTitle.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, WebradioConfig.RadioSharingTextFacebookPage);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, WebradioConfig.RadioShareWithTitle));
            return true;
        } else if (id == R.id.action_exiting) {
            // Finishes only this activity and then brings up the home screen; NEW_TASK is set so
            // the launcher opens in its own task.
            finish();
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            return true;
        }

        // Unmatched ids go to the default handling, which returns false.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch starts its page on top of this activity without finishing it, so choosing
        // nav_facebook here stacks another FacebookPage. An id with no branch starts nothing.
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

        // The drawer is closed for every selection, including ids with no branch.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the chosen item as the selected entry in the drawer.
        return true;
    }

}
