/*
 * Shows a configured Twitter page inside a WebView, framed by a toolbar, a navigation drawer and,
 * when the ad flag matches, a banner ad. onCreate builds everything in order: icon fonts, the
 * shared Pinpoint manager, the layout and optional ad, the drawer's item titles, visibility and
 * icons, then the WebView with its progress bar. onResume and onPause bracket a Pinpoint session
 * and Facebook app-event activation around the time the page is in front. Back keys walk the
 * WebView history before leaving, and the drawer and options menu start other pages through
 * intents.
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
import android.view.MenuInflater;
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

public class TwitterPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    WebView mWebView;
    /**
     * Read from the config once per instance, when the activity object is built; onCreate loads
     * this value into the WebView.
     */
    String URL = WebradioConfig.RadioTwitterURL;
    /**
     * Horizontal bar bound in onCreate and updated only from the WebChromeClient progress
     * callback.
     */
    ProgressBar loadingProgressBar;
    ProgressBar loadingTitle;

    /**
     * Created only in the ad branch of onCreate; it stays null otherwise.
     */
    private AdView mAdView;

    private static final String LOG_TAG = "TwitterPage";
    /**
     * Static, so every instance shares one manager; each onCreate replaces it with a new one, and
     * onResume and onPause use whichever was built last.
     */
    public static PinpointManager pinpointManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the FontAwesome font with Iconify before any IconDrawable below is built, so
        // the drawer icons can resolve their glyphs.
        Iconify.with(new FontAwesomeModule());

        // Set up the Pinpoint analytics manager from the AWS mobile client configuration
        PinpointConfiguration config = new PinpointConfiguration(
                getApplicationContext(),
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());

        // Built before the layout is set and before onResume runs, which calls into it and needs
        // it non-null.
        pinpointManager = new PinpointManager(config);

        // Both branches inflate the same layout. The ad branch also initializes Mobile Ads, builds
        // a smart banner for the configured unit, adds it to the RelativeLayoutAdmob container and
        // requests an ad. The same string check at the WebView lookup further down must stay in
        // step with this one.
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            setContentView(R.layout.activity_webview_twitter);
            MobileAds.initialize(getApplicationContext(), WebradioConfig.RadioAdmobUnitId);
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(WebradioConfig.RadioAdmobUnitId);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayoutAdmob);
            layout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            setContentView(R.layout.activity_webview_twitter);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the hamburger indicator with the drawer's current open or closed state once the
        // toggle is attached.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu drawer_items = navigationView.getMenu();

        // Home can only be renamed, never hidden here; when its rename flag is "YES" the
        // configured name replaces the menu title.
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_home & WebradioConfig.RadioHomeRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioHomeItemName);
            }
        }
        // Each of these loops scans every drawer item and acts on the one with the matching id; &
        // is plain boolean AND, so every operand is evaluated. Show "YES" with rename "YES" sets
        // the configured title, and show "NO" hides the item. Any other show value, or show "YES"
        // with rename not "YES", leaves the item as the menu defines it. For example, news show
        // "YES" with rename "NO" keeps the default news title.
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_news & WebradioConfig.RadioNewsShowItem.equals("YES") & WebradioConfig.RadioNewsRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioNewsItemName);
            }
            if(item.getItemId() == R.id.nav_news & WebradioConfig.RadioNewsShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_over_us & WebradioConfig.RadioDescriptionShowItem.equals("YES") & WebradioConfig.RadioDescriptionRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioDescriptionItemName);
            }
            if(item.getItemId() == R.id.nav_over_us & WebradioConfig.RadioDescriptionShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_moderators & WebradioConfig.RadioModeratorShowItem.equals("YES") & WebradioConfig.RadioModeratorRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioModeratorItemName);
            }
            if(item.getItemId() == R.id.nav_moderators & WebradioConfig.RadioModeratorShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_musicplan & WebradioConfig.RadioMusicplanShowItem.equals("YES") & WebradioConfig.RadioMusicplanRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioMusicplanItemName);
            }
            if(item.getItemId() == R.id.nav_musicplan & WebradioConfig.RadioMusicplanShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_musicbox & WebradioConfig.RadioMusicboxShowItem.equals("YES") & WebradioConfig.RadioMusicboxRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioMusicboxItemName);
            }
            if(item.getItemId() == R.id.nav_musicbox & WebradioConfig.RadioMusicboxShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_chat & WebradioConfig.RadioChatShowItem.equals("YES") & WebradioConfig.RadioChatRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioChatItemName);
            }
            if(item.getItemId() == R.id.nav_chat & WebradioConfig.RadioChatShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_facebook & WebradioConfig.RadioFacebookShowItem.equals("YES") & WebradioConfig.RadioFacebookRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioFacebookItemName);
            }
            if(item.getItemId() == R.id.nav_facebook & WebradioConfig.RadioFacebookShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_googleplus & WebradioConfig.RadioGooglePlusShowItem.equals("YES") & WebradioConfig.RadioGooglePlusRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioGooglePlusItemName);
            }
            if(item.getItemId() == R.id.nav_googleplus & WebradioConfig.RadioGooglePlusShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_twitter & WebradioConfig.RadioTwitterShowItem.equals("YES") & WebradioConfig.RadioTwitterRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioTwitterItemName);
            }
            if(item.getItemId() == R.id.nav_twitter & WebradioConfig.RadioTwitterShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_website & WebradioConfig.RadioWebsiteShowItem.equals("YES") & WebradioConfig.RadioWebsiteRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioWebsiteItemName);
            }
            if(item.getItemId() == R.id.nav_website & WebradioConfig.RadioWebsiteShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        // Same pattern for the owner item, driven by the Impressum flags.
        for(int i = 0; i < drawer_items.size(); i++) {
            MenuItem item = drawer_items.getItem(i);
            if(item.getItemId() == R.id.nav_owner & WebradioConfig.RadioImpressumShowItem.equals("YES") & WebradioConfig.RadioImpressumRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioImpressumItemName);
            }
            if(item.getItemId() == R.id.nav_owner & WebradioConfig.RadioImpressumShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        // Routes drawer clicks to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // Title and description text go into the first header view of the drawer.
        TextView twitterTitle = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_twitter_title);
        twitterTitle.setText(WebradioConfig.RadioTwitterTitle);

        TextView twitterDesc = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_twitter_desc);
        twitterDesc.setText(WebradioConfig.RadioTwitterDesc);

        // Every drawer item, privacy included, gets a FontAwesome icon tinted with colorPrimary at
        // action bar size. The privacy item has no show or rename flags above, so it keeps its
        // default title and visibility.
        MenuItem target = drawer_items.findItem(R.id.nav_home);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_home)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_news);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_over_us);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_file_text)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_moderators);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_musicplan);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_list_alt)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_musicbox);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_music)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_chat);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_comments)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_facebook);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_facebook_square)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_googleplus);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_twitter);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_twitter_square)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_website);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_globe)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_owner);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_info_circle)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        target = drawer_items.findItem(R.id.nav_privacy);
        target.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_user_secret)
                .colorRes(R.color.colorPrimary)
                .actionBarSize());

        // Picks the WebView id that matches the branch taken above, using the same flag
        // comparison.
        if (WebradioConfig.RadioAdmobActivate.equals("XXX")) {
            mWebView =	(WebView)findViewById(R.id.content_webview_admob);
        } else {
            mWebView =	(WebView)findViewById(R.id.content_webview);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Passing true clears disk files as well, so the page is fetched fresh each time the
        // activity is created.
        mWebView.clearCache(true);
        mWebView.loadUrl(URL);
        // Installed after loadUrl; from then on, link navigations stay inside this WebView through
        // MyWebViewClient.
        mWebView.setWebViewClient(new MyWebViewClient());
        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);

        // Progress arrives as 0 to 100. The bar shows the value and stays visible until exactly
        // 100 is reported: 40 leaves a visible bar at 40, and 100 hides it while it keeps its
        // space in the layout, since INVISIBLE is used rather than GONE.
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int progress) {


                super.onProgressChanged(view, progress);

                loadingProgressBar.setProgress(progress);

                if(progress == 100) {

                    loadingProgressBar.setVisibility(View.INVISIBLE);

                }
                else{
                    loadingProgressBar.setVisibility(View.VISIBLE);

                }

            }
        });

        // A resource boolean, which can differ per configuration qualifier, decides whether the
        // screen is locked to portrait.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(LOG_TAG, "Start a session with Pinpoint");
        // Each resume opens a Pinpoint session and flushes queued analytics events; onPause closes
        // the session and flushes again, so the two must stay paired.
        pinpointManager.getSessionClient().startSession();

        pinpointManager.getAnalyticsClient().submitEvents();

        // Tells the Facebook SDK the app became active; onPause deactivates it.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        pinpointManager.getSessionClient().stopSession();

        pinpointManager.getAnalyticsClient().submitEvents();

        AppEventsLogger.deactivateApp(this);
    }

    /**
     * Keeps navigation inside this page's WebView rather than handing links to another app.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loads the requested URL into the same view. Returning true tells the WebView the
            // load was handled here, so every link, external ones included, opens in this page.
            view.loadUrl(url);

            return true;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the WebView history; only when there is nothing left to go back
        // to does the activity finish. While the drawer is open, the back key is passed on to
        // onBackPressed, which closes the drawer.
        if(event.getAction() == KeyEvent.ACTION_DOWN && (keyCode	== KeyEvent.KEYCODE_BACK)
                && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            // With history, one back press goes one page back; with none left, this activity
            // finishes.
            if(mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            // Returning true consumes the key, so onBackPressed is not also triggered for it.
            return true;
        }
        // Keys other than back, back events that are not ACTION_DOWN, and back while the drawer is
        // open fall through to the default handling.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onBackPressed() {
        // Reached when the drawer is open, because onKeyDown lets the key through then, or from
        // other back sources; an open drawer is closed instead of leaving the page.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates this page's toolbar menu; returning true makes it shown.
        menuInflater.inflate(R.menu.menu_twitter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_home) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            return true;
        }

        // Tries to open the profile in an app that handles the twitter scheme, using the
        // configured screen name. If no activity can take the intent, the catch starts another
        // TwitterPage, so the profile still opens in a WebView.
        if (id == R.id.action_tw_inapp) {
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twitter://user?screen_name=" + WebradioConfig.RadioTwitterAppURL)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(getApplicationContext(), TwitterPage.class));
            }
            return true;
        }

        // Sends the configured share text as plain text through a system chooser titled with the
        // configured string.
        if (id == R.id.action_sharing) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            String shareBody = WebradioConfig.RadioSharingTextTwitterPage;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, WebradioConfig.RadioShareWithTitle));
            return true;
        }

        // Finishes this activity, then starts the home launcher in a new task, which moves the
        // user to the device home screen.
        if (id == R.id.action_exiting) {
            finish();
            Intent exitIntent = new Intent(Intent.ACTION_MAIN);
            exitIntent.addCategory(Intent.CATEGORY_HOME);
            exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(exitIntent);
            return true;
        }

        // Ids not matched above get the default handling and its result.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each entry starts a new activity for its page from the application context, and the
        // current page stays on the back stack. Selecting Twitter starts another instance of this
        // page.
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

        // The drawer closes after any selection, even an id not listed, and returning true marks
        // the item as handled so it is shown as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
