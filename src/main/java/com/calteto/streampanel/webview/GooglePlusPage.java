/*
 * Shows one configured web page inside a WebView, framed by a toolbar and a navigation drawer that
 * links to the app's other pages. onCreate does all setup in a fixed order. It builds the Pinpoint
 * manager and picks the layout and optional banner ad from WebradioConfig. It then renames, hides
 * and decorates the drawer items, and loads the URL with a progress bar. onResume and onPause open
 * and close a Pinpoint session on the static manager that onCreate set, and switch Facebook
 * app-event tracking on and off. Back presses, toolbar actions and drawer taps either move through
 * the WebView history, start another activity, or leave for the home screen.
 */
package com.calteto.streampanel.webview;

import android.content.Context;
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
 * Implements the drawer's item listener itself, so onNavigationItemSelected receives drawer taps
 * once onCreate registers this activity with the NavigationView.
 */
public class GooglePlusPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String LOG_TAG = GooglePlusPage.class.getSimpleName();
    /**
     * Static, so all instances of this activity share one manager. Each onCreate replaces it, and
     * onResume and onPause use whichever manager was built last. It stays null until the first
     * onCreate runs.
     */
    public static PinpointManager pinpointManager;

    /**
     * Assigned in onCreate from one of two layout ids, then used by onKeyDown for history
     * navigation.
     */
    WebView mWebView;
    /**
     * Read once when the activity object is constructed; onCreate loads it and nothing here
     * changes it afterwards.
     */
    String URL = WebradioConfig.RadioGooglePlusURL;
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;
    /**
     * Created only in the ad branch of onCreate; otherwise it stays null.
     */
    private AdView mAdView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The FontAwesome module must be registered with Iconify before the IconDrawables further
        // down are created.
        super.onCreate(savedInstanceState);

        // Iconify.FontAwesomeIcons
        Iconify.with(new FontAwesomeModule());

        // Credentials and configuration both come from the AWSMobileClient singleton; the manager
        // built from them is stored in the static field that the lifecycle methods read.
        PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                getApplicationContext(),
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());

        pinpointManager = new PinpointManager(pinpointConfig);

       // Admob activate ?
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            setContentView(R.layout.activity_webview_googleplus);
            // The ads SDK is initialized with the configured unit id before the banner view is
            // built.
            MobileAds.initialize(this.getApplicationContext(), WebradioConfig.RadioAdmobUnitId);
            mAdView = new AdView(this);
            // SMART_BANNER lets the ad span the screen width at a height the ads SDK chooses.
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(WebradioConfig.RadioAdmobUnitId);
            // Admob - Context
            RelativeLayout layout = (RelativeLayout)findViewById(R.id.RelativeLayoutAdmob);
            // The banner is added to the RelativeLayoutAdmob container of the inflated layout; a
            // plain AdRequest is then built and the ad loads asynchronously.
            layout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            setContentView(R.layout.activity_webview_googleplus);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before the drawer toggle is tied to it, so the toggle
        // and the items from onCreateOptionsMenu both appear in it.
        setSupportActionBar(toolbar);

        // Drawer Navigation
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState draws the drawer indicator to match the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        /*
         * Menu - Home
         */
        Menu menu = navigationView.getMenu();
        // Each loop below scans every item for one id and applies that item's config flags. The
        // string tests are exact and case-sensitive, so a value other than "YES" or "NO" leaves
        // the item visible with its layout title. Home has no show flag, so it can be renamed but
        // never hidden.
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (nav.getItemId() == R.id.nav_home & (WebradioConfig.RadioHomeRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioHomeItemName);
            }
        }
        /*
        * Menu - News
         */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            // Renaming needs both the show flag and the rename flag set to "YES". A hidden item is
            // never renamed, and with show "YES" but rename anything else the layout title stays.
            if (nav.getItemId() == R.id.nav_news & (WebradioConfig.RadioNewsShowItem.equals("YES")) &
                    (WebradioConfig.RadioNewsRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioNewsItemName);
            }
            // Hiding depends only on the show flag being exactly "NO".
            if (nav.getItemId() == R.id.nav_news & (WebradioConfig.RadioNewsShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Description
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (nav.getItemId() == R.id.nav_over_us & (WebradioConfig.RadioDescriptionShowItem.equals("YES")) &
                    (WebradioConfig.RadioDescriptionRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioDescriptionItemName);
            }
            if (nav.getItemId() == R.id.nav_over_us & (WebradioConfig.RadioDescriptionShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Moderators
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (nav.getItemId() == R.id.nav_moderators & (WebradioConfig.RadioModeratorShowItem.equals("YES")) &
                    (WebradioConfig.RadioModeratorRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioModeratorItemName);
            }
            if (nav.getItemId() == R.id.nav_moderators & (WebradioConfig.RadioModeratorShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Musicplan
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (nav.getItemId() == R.id.nav_musicplan & (WebradioConfig.RadioMusicplanShowItem.equals("YES")) &
                    (WebradioConfig.RadioMusicplanRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioMusicplanItemName);
            }
            if (nav.getItemId() == R.id.nav_musicplan & (WebradioConfig.RadioMusicplanShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Musicbox
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (nav.getItemId() == R.id.nav_musicbox & (WebradioConfig.RadioMusicboxShowItem.equals("YES")) &
                    (WebradioConfig.RadioMusicboxRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioMusicboxItemName);
            }
            if (nav.getItemId() == R.id.nav_musicbox & (WebradioConfig.RadioMusicboxShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Chat
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (nav.getItemId() == R.id.nav_chat & (WebradioConfig.RadioChatShowItem.equals("YES")) &
                    (WebradioConfig.RadioChatRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioChatItemName);
            }
            if (nav.getItemId() == R.id.nav_chat & (WebradioConfig.RadioChatShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Facebook
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            // Same rule with the operands reordered; the non-short-circuit & evaluates every
            // operand, so the order changes nothing.
            if (WebradioConfig.RadioFacebookShowItem.equals("YES") & nav.getItemId() == R.id.nav_facebook &
                    (WebradioConfig.RadioFacebookRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioFacebookItemName);
            }
            if (nav.getItemId() == R.id.nav_facebook & (WebradioConfig.RadioFacebookShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Google Plus
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (WebradioConfig.RadioGooglePlusShowItem.equals("YES") & nav.getItemId() == R.id.nav_googleplus &
                    (WebradioConfig.RadioGooglePlusRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioGooglePlusItemName);
            }
            if (nav.getItemId() == R.id.nav_googleplus & (WebradioConfig.RadioGooglePlusShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Twitter
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (WebradioConfig.RadioTwitterShowItem.equals("YES") & nav.getItemId() == R.id.nav_twitter &
                    (WebradioConfig.RadioTwitterRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioTwitterItemName);
            }
            if (nav.getItemId() == R.id.nav_twitter & (WebradioConfig.RadioTwitterShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Website
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            if (WebradioConfig.RadioWebsiteShowItem.equals("YES") & nav.getItemId() == R.id.nav_website &
                    (WebradioConfig.RadioWebsiteRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioWebsiteItemName);
            }
            if (nav.getItemId() == R.id.nav_website & (WebradioConfig.RadioWebsiteShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        /*
        * Menu - Owner
        */
        for(int i = 0; i < menu.size(); i++) {
            MenuItem nav = menu.getItem(i);
            // The owner item is driven by the Impressum flags, not by flags named after the item
            // id.
            if (WebradioConfig.RadioImpressumShowItem.equals("YES") & nav.getItemId() == R.id.nav_owner &
                    (WebradioConfig.RadioImpressumRenameItem.equals("YES"))) {
                nav.setTitle(WebradioConfig.RadioImpressumItemName);
            }
            if (nav.getItemId() == R.id.nav_owner & (WebradioConfig.RadioImpressumShowItem.equals("NO"))) {
                nav.setVisible(false);
            }
        }
        // Registering after the edits routes taps to onNavigationItemSelected. No loop above
        // touches the privacy item, so it keeps the title and visibility its menu resource gives
        // it.
        navigationView.setNavigationItemSelectedListener(this);

        /**
         * Texts for drawer header
         */
        TextView title = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_googleplus_title);
        // Header index 0 is the drawer's first header view; its title and description come from
        // this page's config strings.
        title.setText(WebradioConfig.RadioGooglePlusTitle);
        TextView desc = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_googleplus_desc);
        desc.setText(WebradioConfig.RadioGooglePlusDesc);

        /*
         * Set Icons for Menu items
         */
        menu.findItem(R.id.nav_home).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home).colorRes(R.color.colorPrimary).actionBarSize());
        // Icons are set on every listed item, hidden ones included. findItem returns null for an
        // id the menu lacks, so the menu resource must define all of these ids or these calls
        // throw.
        menu.findItem(R.id.nav_news).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_over_us).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_moderators).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_musicplan).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_musicbox).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_chat).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_facebook).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_googleplus).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_twitter).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_website).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_owner).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle).colorRes(R.color.colorPrimary).actionBarSize());
        menu.findItem(R.id.nav_privacy).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret).colorRes(R.color.colorPrimary).actionBarSize());

        // WebView
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            // If the chosen id is absent from the inflated layout, findViewById returns null and
            // the settings calls below throw.
            mWebView = (WebView) findViewById(R.id.content_webview_admob);
        } else {
            mWebView = (WebView) findViewById(R.id.content_webview);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Scripts run, and window.open calls are allowed without a user gesture.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Cache
        mWebView.clearCache(true);
        // The page loads after clearCache(true) has also dropped disk files, so each creation
        // refetches it instead of showing a cached copy.
        mWebView.loadUrl(URL);
        // MyWebViewClient keeps followed links inside this WebView instead of passing them to
        // another app.
        mWebView.setWebViewClient(new MyWebViewClient());

        // ProgressBar - Horizontal
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
        // progress runs from 0 to 100 and the bar tracks it. A load at 40 shows the bar at 40
        // percent, and only exactly 100 hides it. The next load reports less and shows it again.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                GooglePlusPage.this.loadingProgressBar.setProgress(progress);

                if (progress == 100) {
                    loadingProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Set orientation
        if (getResources().getBoolean(R.bool.portrait_only)) {
            // The portrait_only bool resource decides the lock; when it is false, the orientation
            // request is left untouched.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Begin a session with Amazon Pinpoint
        Log.d(LOG_TAG, "Start a session with Pinpoint");
        pinpointManager.getSessionClient().startSession();
        // Each resume opens a new Pinpoint session and flushes queued events. This relies on
        // onCreate having already set pinpointManager.
        pinpointManager.getAnalyticsClient().submitEvents();

        // Facebook
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stop the session with Amazon Pinpoint
        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        // Pause closes the session opened in onResume and flushes events again, pairing every
        // start with a stop.
        pinpointManager.getSessionClient().stopSession();
        pinpointManager.getAnalyticsClient().submitEvents();

        // Facebook
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press, not the release, is handled. Back first walks the WebView history; with
        // no history left the activity finishes. Returning true consumes the key so the default
        // handling does not run as well; with the drawer open, it runs and closes the drawer.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        // Other keys, key releases, and any key pressed while the drawer is open fall through to
        // the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // When onKeyDown lets Back fall through, as it does while the drawer is open, this closes
        // the drawer instead of leaving the page.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_googleplus, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        /**
         * Action Menu - Home
         */
        if (id == R.id.action_home) {
            // Home starts MainActivity without finishing this page, so this page stays in the back
            // stack beneath it.
            Context context = getApplicationContext();
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            return true;
        }

        /**
         * Action Menu - Sharing
         */
        if (id == R.id.action_sharing) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The shared text and chooser title come from config; the chooser asks the user for a
            // receiving app on each share.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, WebradioConfig.RadioSharingTextGooglePlusPage);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, WebradioConfig.RadioShareWithTitle));
            return true;
        }

        /**
         * Action Menu - Exiting
         */
        if (id == R.id.action_exiting) {
            // Exit finishes this activity and then brings up the launcher home screen; NEW_TASK
            // starts the home intent in its own task.
            finish();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            return true;
        }

        // Ids not matched above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        /**
         * Menu - Home
         */
        if (id == R.id.nav_home) {
            // Each branch starts the chosen page without finishing this one and sets no intent
            // flags, so pages pile up in the back stack.
            Context context = getApplicationContext();
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
        }
        /**
         * Menu - News
         */
        else if (id == R.id.nav_news) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, NewsPage.class);
            startActivity(intent);
        }
        /**
         * Menu - Description
         */
        else if (id == R.id.nav_over_us) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, DescriptionPage.class);
            startActivity(intent);
        }
        /**
         * Menu - Moderator
         */
        else if (id == R.id.nav_moderators) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, ModeratorPage.class);
            startActivity(intent);
        }
        /**
         * Menu - Musicplan
         */
        else if (id == R.id.nav_musicplan) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, MusicplanPage.class);
            startActivity(intent);
        }
        /**
         * Menu - Musicbox
         */
        else if (id == R.id.nav_musicbox) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, MusicboxPage.class);
            startActivity(intent);
        }
        /**
         * Menu - Chat
         */
        else if (id == R.id.nav_chat) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, ChatPage.class);
            startActivity(intent);
        }
        /**
         * Menu - Facebook
         */
        else if (id == R.id.nav_facebook) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, FacebookPage.class);
            startActivity(intent);
        }
        /**
         * Menu - GooglePlus
         */
        else if (id == R.id.nav_googleplus) {
            // Choosing this same page starts a new instance of it, whose onCreate also replaces
            // the shared Pinpoint manager.
            Context context = getApplicationContext();
            Intent intent = new Intent(context, GooglePlusPage.class);
            startActivity(intent);
        }
        /**
         * Menu - Twitter
         */
        else if (id == R.id.nav_twitter) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, TwitterPage.class);
            startActivity(intent);
        }
        /**
         * Menu - Website
         */
        else if (id == R.id.nav_website) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, WebsitePage.class);
            startActivity(intent);
        }
        /**
         * Menu - Owner
         */
        else if (id == R.id.nav_owner) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, ImpressumPage.class);
            startActivity(intent);
        }
        else if (id == R.id.nav_privacy) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, PrivacyPage.class);
            startActivity(intent);
        }
        // The drawer closes after any selection, an unmatched id included, and returning true
        // marks the tapped item as selected.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    // Webview
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL, whatever its scheme or host, loads into the same WebView. Returning true
            // tells the WebView the request was handled here, so it takes no further action on it.
            view.loadUrl(url);
            return true;
        }
    }
}
