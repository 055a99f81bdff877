/*
 * Shows a privacy web page in a WebView on a screen with a side drawer, an optional banner ad and
 * analytics session tracking. onCreate builds everything in a fixed order: the analytics manager,
 * the layout and optional ad, the toolbar and drawer toggle, config-driven renaming and hiding of
 * drawer menu items, the menu icons, and last the WebView and its progress bar. onResume and
 * onPause start and stop a session on the static pinpointManager, so onCreate must have assigned
 * it before they run. Back key presses walk the WebView's page history before closing the screen.
 * The drawer and options menus launch other activities from the same package.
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

import static com.calteto.streampanel.config.WebradioConfig.*;

public class PrivacyPage extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //WebView Settings
    WebView mWebView;
    private static final String LOG_TAG = "PrivacyPage";

    //Admob
    private AdView mAdView;

    //loading ProgressBar
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;

    /**
     * Read from the static config when the instance is created and loaded only once, at the end of
     * onCreate, so changing it later has no effect on the page shown.
     */
    String URL = RadioPrivacyURL;

    // Pinpoint Analytics manager object
    public static PinpointManager pinpointManager;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the FontAwesome glyph set with Iconify; the IconDrawable objects built for the
        // drawer icons further down depend on this module being registered first.
        Iconify.with(new FontAwesomeModule());

        // Configure Pinpoint
        PinpointConfiguration config = new PinpointConfiguration(
                getApplicationContext(),
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());
        // Built from the AWSMobileClient singleton's credentials and configuration. onResume
        // dereferences it without a null check, so this assignment has to happen before the
        // activity resumes.
        pinpointManager = new PinpointManager(config);

        // Only when RadioAdmobActivate equals the compared literal is a smart banner created and
        // added to the RelativeLayoutAdmob container; both branches inflate the same layout. The
        // same comparison later picks content_webview_admob over content_webview, so the two
        // checks must stay in step.
        if(RadioAdmobActivate.equals("XXX")) {
            setContentView(R.layout.activity_webview_privacy);

            //Load Admob
            MobileAds.initialize(getApplicationContext(), RadioAdmobUnitId);
            // Created in code rather than taken from the layout, so its size and unit id are set
            // here before it is attached to the container and asked to load.
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(RadioAdmobUnitId);
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayoutAdmob);
            layout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            setContentView(R.layout.activity_webview_privacy);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Navigation
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer button to the drawer. syncState sets the button's
        // icon to match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        //Navigation Menu Home
        Menu nav_Menu = navigationView.getMenu();
        // Each block below scans the whole drawer menu for one item id and applies that item's
        // config flags. The home item can only be renamed and is never hidden here.
        for(int i = 0 ; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            if(menuItem.getItemId() == R.id.nav_home) {
                if (RadioHomeRenameItem.equals("YES")) {
                    menuItem.setTitle(RadioHomeItemName);
                }
            }
        }

        //Navigation Menu News
        for(int i = 0 ; i < nav_Menu.size(); i++) {
            // This block and the ones after it follow one rule: an item is renamed only when both
            // its Show and Rename flags are "YES", and hidden only when Show is "NO". Any other
            // Show value keeps the title and visibility from the menu resource. For example, Show
            // "YES" with Rename "NO" keeps the default title and leaves the item visible.
            MenuItem menuItem = nav_Menu.getItem(i);
            if(menuItem.getItemId() == R.id.nav_news) {
                if (RadioNewsShowItem.equals("YES")) {
                    if (RadioNewsRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioNewsItemName);
                    }
                }
                if (RadioNewsShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Description
        for(int i = 0 ; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            if(menuItem.getItemId() == R.id.nav_over_us) {
                if (RadioDescriptionShowItem.equals("YES")) {
                    if (RadioDescriptionRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioDescriptionItemName);
                    }
                }
                if (RadioDescriptionShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Moderators
        for(int i = 0 ; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            if(menuItem.getItemId() == R.id.nav_moderators) {
                if (RadioModeratorShowItem.equals("YES")) {
                    if (RadioModeratorRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioModeratorItemName);
                    }
                }
                if (RadioModeratorShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Musicplan
        for(int i = 0 ; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            if(menuItem.getItemId() == R.id.nav_musicplan) {
                if (RadioMusicplanShowItem.equals("YES")) {
                    if (RadioMusicplanRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioMusicplanItemName);
                    }
                }
                if (RadioMusicplanShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Musicbox
        for(int i = 0 ; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            if(menuItem.getItemId() == R.id.nav_musicbox) {
                if (RadioMusicboxShowItem.equals("YES")) {
                    if (RadioMusicboxRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioMusicboxItemName);
                    }
                }
                if (RadioMusicboxShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Chat
        for(int i = 0; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            if(menuItem.getItemId() == R.id.nav_chat) {
                if (RadioChatShowItem.equals("YES")) {
                    if (RadioChatRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioChatItemName);
                    }
                }
                if (RadioChatShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Facebook
        for(int i = 0; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            boolean isFacebookItem = menuItem.getItemId() == R.id.nav_facebook;
            {
                // The non-short-circuit & evaluates both the config comparison and the id test for
                // every item. The outcome still only touches the Facebook item, the same as the
                // id-first blocks above.
                if (RadioFacebookShowItem.equals("YES") & isFacebookItem) {
                    if (RadioFacebookRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioFacebookItemName);
                    }
                }
                if (isFacebookItem & RadioFacebookShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Google+
        for(int i = 0; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            boolean isGooglePlusItem = menuItem.getItemId() == R.id.nav_googleplus;
            {
                if (RadioGooglePlusShowItem.equals("YES") & isGooglePlusItem) {
                    if (RadioGooglePlusRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioGooglePlusItemName);
                    }
                }
                if (isGooglePlusItem & RadioGooglePlusShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Twitter
        for(int i = 0; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            boolean isTwitterItem = menuItem.getItemId() == R.id.nav_twitter;
            {
                if (RadioTwitterShowItem.equals("YES") & isTwitterItem) {
                    if (RadioTwitterRenameItem.equals("YES")) {
                        menuItem.setTitle(RadioTwitterItemName);
                    }
                }
                if (isTwitterItem & RadioTwitterShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Website
        for(int i = 0; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            boolean isWebsiteItem = menuItem.getItemId() == R.id.nav_website;
            // Same rules for the website item, but the hide check re-reads the item id instead of
            // reusing isWebsiteItem; both tests match the same single item.
            if(RadioWebsiteShowItem.equals("YES") & isWebsiteItem) {
                if (RadioWebsiteRenameItem.equals("YES")) {
                    menuItem.setTitle(RadioWebsiteItemName);
                }
            }
            if(menuItem.getItemId() == R.id.nav_website) {
                if (RadioWebsiteShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }

        //Navigation Menu Impressum
        for(int i = 0; i < nav_Menu.size(); i++) {
            MenuItem menuItem = nav_Menu.getItem(i);
            boolean isImpressumItem = menuItem.getItemId() == R.id.nav_owner;
            if(RadioImpressumShowItem.equals("YES") & isImpressumItem) {
                if(RadioImpressumRenameItem.equals("YES")) {
                    menuItem.setTitle(RadioImpressumItemName);
                }
            }
            if(menuItem.getItemId() == R.id.nav_owner) {
                if (RadioImpressumShowItem.equals("NO")) {
                    menuItem.setVisible(false);
                }
            }
        }
        // Registered after the menu has been adjusted; taps are handled in
        // onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        //Add Icon Resources
        nav_Menu.findItem(R.id.nav_home).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_news).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_over_us).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_moderators).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_musicplan).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_musicbox).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_chat).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_facebook).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_googleplus).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_twitter).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_website).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_owner).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle).colorRes(R.color.colorPrimary).actionBarSize());
        nav_Menu.findItem(R.id.nav_privacy).setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret).colorRes(R.color.colorPrimary).actionBarSize());

        // Must match the layout branch taken earlier: with ads on, the page goes into
        // content_webview_admob, otherwise into content_webview.
        if(RadioAdmobActivate.equals("XXX")) {
            //Webview
            mWebView = (WebView) findViewById(R.id.content_webview_admob);
        } else {
            //Webview
            mWebView = (WebView) findViewById(R.id.content_webview);
        }
        // JavaScript is turned on, and scripts may also open new windows without a user gesture.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Passing true clears the WebView resource cache including its files on disk, so the page
        // is requested without cached copies.
        mWebView.clearCache(true);
        mWebView.loadUrl(URL);
        // The custom client keeps link navigations inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new MyWebViewClient());
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
        // Progress runs from 0 to 100. The bar is shown for any value below 100 and hidden at 100,
        // so each new navigation makes it reappear. For example, progress 40 sets the bar to 40
        // and shows it, while progress 100 hides it.
        mWebView.setWebChromeClient(new WebChromeClient() {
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

        // check if device is configured to operate in portrait mode only
        if (getResources().getBoolean(R.bool.portrait_only)) {
            // Only the resource flag decides this; when it is false, the activity keeps the
            // default orientation behaviour.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // Show the Analytics
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume opens a new Pinpoint session and submits any events queued so far. It pairs
        // with stopSession in onPause, so every visible period of the screen becomes one session.
        Log.d(LOG_TAG, "Start a session with Pinpoint");
        // Start a session with Pinpoint
        pinpointManager.getSessionClient().startSession();
        // Submit the queued events with Pinpoint
        pinpointManager.getAnalyticsClient().submitEvents();

        // Logs 'install' and 'app activate' App Events.
        AppEventsLogger.activateApp(this);
    }

    // Stop the Analytics
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the session opened in onResume and submits the resulting events, so they are not
        // left queued while the activity is in the background.
        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        // Pause the Pinpoint session
        pinpointManager.getSessionClient().stopSession();
        // Submit the stop session event with Pinpoint
        pinpointManager.getAnalyticsClient().submitEvents();

        // Logs 'app deactivate' App Event.
        AppEventsLogger.deactivateApp(this);
    }

    // Keeps every link inside this WebView
    private class MyWebViewClient extends WebViewClient {
        /**
         * Loads every requested URL in this same view and returns true to mark the navigation as
         * handled, so no external browser opens. Page history therefore builds up inside the
         * WebView, and onKeyDown steps back through it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Handles only the back key while the drawer is closed. It steps back in WebView history, or
     * finishes the activity when no history is left, and consumes the event either way. With the
     * drawer open, or for any other key, the event goes to the default handler; for the back key
     * that leads on to onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // this handler will be called for every button pressed.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_BACK &&
                !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            // check if the webview can handle the back button
            if (mWebView.canGoBack()) {
                // let the webview handle the back button.
                mWebView.goBack();
            } else {
                // no page history left, so close this activity
                finish();
            }
            // return true to indicate, that this event
            // does not need to be handled by the default handler
            return true;
        } else {
            // this event has not been handled, so the default
            // behavior is requested and event should be "bubble up".
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // Because onKeyDown consumes the back key while the drawer is closed, this method mainly
        // sees back presses with the drawer open and closes the drawer instead of leaving the
        // screen.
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
        getMenuInflater().inflate(R.menu.menu_privacy, menu);
        // Returning true makes the items inflated from menu_privacy appear in the action bar.
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Starts MainActivity with a plain intent and no flags, so it is pushed on top and
            // this screen stays in the back stack.
            case R.id.action_home: {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                return true;
            }

            // Finishes only this activity, then brings up the device home screen in a new task;
            // any other activities of the app left in the back stack are not finished here.
            case R.id.action_exiting: {
                finish();
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                return true;
            }

            default:
                // Any other id goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each id opens its page with a plain intent, so pages stack on top of each other.
        // Choosing the privacy item here opens a second PrivacyPage above this one.
        if (id == R.id.nav_home) {
            //Home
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
        }else if (id == R.id.nav_privacy) {
            startActivity(new Intent(getApplicationContext(), PrivacyPage.class));
        }

        // The drawer is closed and true is returned for every id, matched or not, so the tapped
        // item is shown as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
