/*
 * Shows the station's chat web page in a WebView, inside a screen with a navigation drawer,
 * toolbar options and an optional banner ad. onCreate builds all of this from WebradioConfig in
 * order: it picks the layout and WebView id by the ad switch, hides or renames drawer entries by
 * their YES/NO switches, sets the icons, and then loads the chat URL. One static analytics
 * manager, replaced on every onCreate, is started in onResume and stopped in onPause. The back key
 * steps through the WebView's history before leaving, and drawer or menu choices start the app's
 * other pages.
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

public class ChatPage extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Copied from WebradioConfig when this activity object is constructed, so a later change to
     * RadioChatURL reaches only pages opened after it.
     */
    String URL = WebradioConfig.RadioChatURL;
    ProgressBar loadingProgressBar;

    WebView mWebView;

    private AdView mAdView;

    /**
     * This field is static and shared by all ChatPage instances. Each onCreate replaces it, and
     * onResume and onPause act on whichever manager was created last.
     */
    public static PinpointManager pinpointManager;
    private static final String LOG_TAG = ChatPage.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the font icon module before the IconDrawables below are built from it.
        Iconify.with(new FontAwesomeModule());
        // Takes the shared AWSMobileClient's credentials provider and configuration. A new
        // PinpointManager is built on every creation of this activity.
        PinpointConfiguration config = new PinpointConfiguration(getApplicationContext(), AWSMobileClient.getInstance().getCredentialsProvider(), AWSMobileClient.getInstance().getConfiguration());
        pinpointManager = new PinpointManager(config);

        // Both branches inflate the same layout. The ad branch runs only when RadioAdmobActivate
        // equals "XXX". In that case it also initializes the ads library, adds a banner into
        // RelativeLayoutAdmob and requests an ad.
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            setContentView(R.layout.activity_webview_chat);
            MobileAds.initialize(getApplicationContext(), WebradioConfig.RadioAdmobUnitId);
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(WebradioConfig.RadioAdmobUnitId);
            RelativeLayout RelativeLayoutAdMob = (RelativeLayout) findViewById(R.id.RelativeLayoutAdmob);
            RelativeLayoutAdMob.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        } else {
            setContentView(R.layout.activity_webview_chat);
        }
        // The toggle ties the drawer to the toolbar's home button. syncState draws the indicator
        // for the drawer's current open or closed state.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menuNav = navigationView.getMenu();
        // Home has no visibility switch, so it is only renamed, and only when RadioHomeRenameItem
        // is exactly "YES".
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_home) & (WebradioConfig.RadioHomeRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioHomeItemName);
            }
        }
        // Each of these loops scans the whole menu for one id. With ShowItem "YES" and RenameItem
        // "YES", the title comes from WebradioConfig. With ShowItem "NO", the item is hidden. A
        // ShowItem of "Yes" matches neither, so the item keeps its layout title. Because equals is
        // called on the config field, that field must not be null.
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_news) & (WebradioConfig.RadioNewsShowItem.equals("YES")) & (WebradioConfig.RadioNewsRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioNewsItemName);
            }
            if ( (mi.getItemId() == R.id.nav_news) & (WebradioConfig.RadioNewsShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_over_us) & (WebradioConfig.RadioDescriptionShowItem.equals("YES")) & (WebradioConfig.RadioDescriptionRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioDescriptionItemName);
            }
            if ( (mi.getItemId() == R.id.nav_over_us) & (WebradioConfig.RadioDescriptionShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_moderators) & (WebradioConfig.RadioModeratorShowItem.equals("YES")) & (WebradioConfig.RadioModeratorRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioModeratorItemName);
            }
            if ( (mi.getItemId() == R.id.nav_moderators) & (WebradioConfig.RadioModeratorShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_musicplan) & (WebradioConfig.RadioMusicplanShowItem.equals("YES")) & (WebradioConfig.RadioMusicplanRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioMusicplanItemName);
            }
            if ( (mi.getItemId() == R.id.nav_musicplan) & (WebradioConfig.RadioMusicplanShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_musicbox) & (WebradioConfig.RadioMusicboxShowItem.equals("YES")) & (WebradioConfig.RadioMusicboxRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioMusicboxItemName);
            }
            if ( (mi.getItemId() == R.id.nav_musicbox) & (WebradioConfig.RadioMusicboxShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_chat) & (WebradioConfig.RadioChatShowItem.equals("YES")) & (WebradioConfig.RadioChatRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioChatItemName);
            }
            if ( (mi.getItemId() == R.id.nav_chat) & (WebradioConfig.RadioChatShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_facebook) & (WebradioConfig.RadioFacebookShowItem.equals("YES")) & (WebradioConfig.RadioFacebookRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioFacebookItemName);
            }
            if ( (mi.getItemId() == R.id.nav_facebook) & (WebradioConfig.RadioFacebookShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_googleplus) & (WebradioConfig.RadioGooglePlusShowItem.equals("YES")) & (WebradioConfig.RadioGooglePlusRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioGooglePlusItemName);
            }
            if ( (mi.getItemId() == R.id.nav_googleplus) & (WebradioConfig.RadioGooglePlusShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_twitter) & (WebradioConfig.RadioTwitterShowItem.equals("YES")) & (WebradioConfig.RadioTwitterRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioTwitterItemName);
            }
            if ( (mi.getItemId() == R.id.nav_twitter) & (WebradioConfig.RadioTwitterShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_website) & (WebradioConfig.RadioWebsiteShowItem.equals("YES")) & (WebradioConfig.RadioWebsiteRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioWebsiteItemName);
            }
            if ( (mi.getItemId() == R.id.nav_website) & (WebradioConfig.RadioWebsiteShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        // nav_owner is driven by the Impressum switches and item name.
        for (int i=0; i<menuNav.size(); i++) {
            MenuItem mi = menuNav.getItem(i);
            if ( (mi.getItemId() == R.id.nav_owner) & (WebradioConfig.RadioImpressumShowItem.equals("YES")) & (WebradioConfig.RadioImpressumRenameItem.equals("YES"))) {
                mi.setTitle(WebradioConfig.RadioImpressumItemName);
            }
            if ( (mi.getItemId() == R.id.nav_owner) & (WebradioConfig.RadioImpressumShowItem.equals("NO"))) {
                mi.setVisible(false);
            }
        }
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the navigation view's first header. It must contain both text views, or
        // setText is called on a null view.
        View navView = navigationView.getHeaderView(0);
        TextView ChatTitle = (TextView) navView.findViewById(R.id.drawer_chat_title);
        ChatTitle.setText(WebradioConfig.RadioChatTitle);
        TextView ChatDesc = (TextView) navView.findViewById(R.id.drawer_chat_desc);
        ChatDesc.setText(WebradioConfig.RadioChatDesc);

        // findItem's result is used without a check, so every id here must exist in the drawer
        // menu. Hidden items get their icons too. Each icon is tinted with colorPrimary and sized
        // for the action bar.
        MenuItem home_item = menuNav.findItem(R.id.nav_home);
        home_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem news_item = menuNav.findItem(R.id.nav_news);
        news_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem description_item = menuNav.findItem(R.id.nav_over_us);
        description_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem moderator_item = menuNav.findItem(R.id.nav_moderators);
        moderator_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem musicplan_item = menuNav.findItem(R.id.nav_musicplan);
        musicplan_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem musicbox_item = menuNav.findItem(R.id.nav_musicbox);
        musicbox_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem chat_item = menuNav.findItem(R.id.nav_chat);
        chat_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem facebook_item = menuNav.findItem(R.id.nav_facebook);
        facebook_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem googleplus_item = menuNav.findItem(R.id.nav_googleplus);
        googleplus_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem twitter_item = menuNav.findItem(R.id.nav_twitter);
        twitter_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem website_item = menuNav.findItem(R.id.nav_website);
        website_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem impressum_item = menuNav.findItem(R.id.nav_owner);
        impressum_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle).colorRes(R.color.colorPrimary).actionBarSize());
        MenuItem privacy_item = menuNav.findItem(R.id.nav_privacy);
        privacy_item.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret).colorRes(R.color.colorPrimary).actionBarSize());

        // This uses the same test as the layout choice above, so the WebView is looked up by the
        // id that belongs to the branch taken there.
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            mWebView = (WebView) findViewById(R.id.content_webview_admob);
        } else {
            mWebView = (WebView) findViewById(R.id.content_webview);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // With true, disk-cached files are deleted as well, so each creation fetches the chat page
        // again instead of serving it from cache.
        mWebView.clearCache(true);
        mWebView.loadUrl(URL);
        mWebView.setWebViewClient(new MyWebViewClient());
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);

        // Shows the page's load progress, 0 to 100, on the horizontal bar found above, and makes
        // the bar visible on every update.
        mWebView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                loadingProgressBar.setProgress(progress);
                loadingProgressBar.setVisibility(View.VISIBLE);
            }

        });
        // portrait_only is a resource, so its value can differ by device configuration. When it is
        // true, the screen is locked to portrait.
        boolean portraitOnly = getResources().getBoolean(R.bool.portrait_only);
        if (portraitOnly) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Each time the page comes to the front, this starts an analytics session, sends queued
     * events, and marks the app active for the Facebook app events library. onPause undoes both.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "Start a session with Pinpoint");
        ChatPage.pinpointManager.getSessionClient().startSession();
        ChatPage.pinpointManager.getAnalyticsClient().submitEvents();
        AppEventsLogger.activateApp(this);
    }

    /**
     * Mirrors onResume. It ends the session and flushes events whenever the page leaves the front,
     * including when another page opens on top of it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        ChatPage.pinpointManager.getSessionClient().stopSession();
        ChatPage.pinpointManager.getAnalyticsClient().submitEvents();
        AppEventsLogger.deactivateApp(this);
    }

    /**
     * Returning true after loading the URL itself keeps every followed link inside this WebView
     * instead of handing it to a browser or another app.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Handles back before onBackPressed. With the drawer closed, it steps back through the WebView
     * history, or finishes the page when there is none, and consumes the key. With the drawer
     * open, it passes the key to the default handling, which leads to onBackPressed closing the
     * drawer.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)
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

    /**
     * Reached when onKeyDown passes the back key on, that is with the drawer open, or from other
     * callers. Closing the drawer first means one press never both closes it and leaves the page.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The options come from menu_chat, and returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Starts MainActivity on top of this page without finishing the page.
        if (id == R.id.action_home) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            return true;
        }
        // Shares RadioSharingTextChatPage as plain text through a chooser titled
        // RadioShareWithTitle.
        if (id == R.id.action_sharing) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, WebradioConfig.RadioSharingTextChatPage);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, WebradioConfig.RadioShareWithTitle));
            return true;
        }
        // Finishes only this activity and then sends the user to the home screen. Other pages of
        // the app already in the task are left as they are.
        if (id == R.id.action_exiting) {
            finish();
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the page for the chosen drawer entry. For nav_chat this is a fresh ChatPage on top of
     * this one, and an unmatched id opens nothing. The drawer is closed in every case, and
     * returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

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
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
