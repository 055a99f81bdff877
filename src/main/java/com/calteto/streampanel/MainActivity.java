/*
 * Runs a streaming radio screen: it builds the drawer and options menus from WebradioConfig flags,
 * plays one of up to twenty configured stream URLs through an aacdecoder MultiPlayer, and shows
 * buffer progress, stream metadata, a cover image and an ongoing notification. A station choice
 * calls stop() and queues the matching start method on stationHandler 2500 ms later. Each start
 * method shows the notification, creates a player and asks ForegroundService to go foreground.
 * MultiPlayer reports back through the PlayerCallback methods, which post every view and
 * notification change to uiHandler. Metadata is split into artist and track, kept in fields, and
 * read 3 s later by updateAlbum for a cover lookup. A phone call stops the stream, and a seekbar
 * tied to the music volume follows the volume keys and system setting changes.
 */
package com.calteto.streampanel;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.auth.core.IdentityHandler;
import com.amazonaws.mobile.auth.core.IdentityManager;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.AWSStartupHandler;
import com.amazonaws.mobile.client.AWSStartupResult;
import com.amazonaws.mobile.config.AWSConfiguration;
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
import com.calteto.streampanel.config.WebradioConfig;
import com.calteto.streampanel.task.ForegroundService;
import com.calteto.streampanel.task.GetJsonResults;
import com.calteto.streampanel.webview.ChatPage;
import com.calteto.streampanel.webview.DescriptionPage;
import com.calteto.streampanel.webview.FacebookPage;
import com.calteto.streampanel.webview.GooglePlusPage;
import com.calteto.streampanel.webview.ImpressumPage;
import com.calteto.streampanel.webview.ModeratorPage;
import com.calteto.streampanel.webview.MusicboxPage;
import com.calteto.streampanel.webview.MusicplanPage;
import com.calteto.streampanel.webview.NewsPage;
import com.calteto.streampanel.webview.PrivacyPage;
import com.calteto.streampanel.webview.TwitterPage;
import com.calteto.streampanel.webview.WebsitePage;
import com.spoledge.aacdecoder.IcyURLStreamHandler;
import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * The main streaming activity.
 */
public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, PlayerCallback,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tag for the AWS identity and Pinpoint session log lines. LOG below tags the ICY stream
     * handler messages, and onBackPressed logs under its own tag.
     */
    private static final String LOG_TAG = "MainActivity";

    ImageView imageView;

    /**
     * Assigned in onCreate and used by onResume and onPause. onCreate always runs before onResume,
     * so the session calls find it set. Because the field is static, each new MainActivity
     * instance replaces the value for all of them.
     */
    public static PinpointManager pinpointManager;

    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * The multiplayer capacity buffer in milliseconds.
     */
    private static final int AAC_BUFFER_CAPACITY_MS = 2500;

    /**
     * The multiplayer capacity buffer in milliseconds specific for decoding only.
     */
    private static final int AAC_DECODER_CAPACITY_MS = 700;


    /**
     * Tag used only by the URL stream handler factory and its failure warning in onCreate.
     */
    private final static String LOG = "streampanel";

    /**
     * Written only inside runnables posted to uiHandler, so it changes on the UI thread. It is
     * true from the playerStarted callback until the playerStopped callback, and it is read by
     * playerException and by the phone listener.
     */
    private boolean playerStarted;
    private SeekBar volControl;
    private AudioManager audioManager;

    private ProgressBar progress;

    /**
     * Null when nothing plays. Each start method assigns a fresh player, and stop and stopOncall
     * stop it and set it back to null, so both can be called again without a check by the caller.
     */
    private MultiPlayer multiPlayer;
    /**
     * Created in onCreate on the main thread, so runnables posted from the player callbacks run
     * where views may be touched. Players start only from menu choices made after onCreate, so it
     * is set before any callback can arrive.
     */
    private Handler uiHandler;
    /**
     * Holds the delayed station starts queued by onOptionsItemSelected. stop() removes every
     * callback on it, so a second station choice or a stop made within the 2500 ms window cancels
     * a start that has not run yet.
     */
    private final Handler stationHandler = new Handler();
    /**
     * This field and the credentials provider below are filled only by the AWSMobileClient startup
     * callback, so they stay null until that callback has fired.
     */
    private AWSConfiguration awsConfiguration;
    private AWSCredentialsProvider awsCredentialsProvider;

    /**
     * The first back press sets it, and a runnable resets it 3 s later. A second press inside that
     * window finishes the activity.
     */
    private Boolean exit = false; // holds whether it is ready to exit
    /**
     * Read from WebradioConfig once, when the class loads, and passed as the first argument to
     * LastFMCover in the cover task.
     */
    private static String lastfm_api_key = WebradioConfig.LastFm;
    /**
     * Artist and track are set from each accepted metadata value on the UI thread and read later
     * by updateAlbum. Both start empty, and updateAlbum skips the lookup while either one is
     * empty.
     */
    private String artist = "";
    private String track = "";
    /**
     * The last cover shown in the logo view. A null value clears the view, and stop and a failed
     * lookup both set it to null.
     */
    private Bitmap albumCover = null;
    /**
     * Non-null only between showNotification and exitNotification. Every callback checks it
     * together with notificationManager before it changes the notification.
     */
    NotificationCompat.Builder notificationBuilder;
    /**
     * One fixed id for every notify and cancel call, so each update replaces the single ongoing
     * notification instead of adding another one.
     */
    private static final int NOTIFY_ME_ID = 12121;
    private NotificationManager notificationManager = null;
    private AdView mAdView;

    /**
     * getSystemService may return null here. Both the registration in onCreate and the removal in
     * onDestroy check for null before calling listen.
     */
    private TelephonyManager telephonyManager;
    /**
     * Takes the value of playerStarted at the moment a call rings or goes off-hook. This happens
     * before stopOncall ends the stream and before the resulting playerStopped callback clears the
     * flag.
     */
    private boolean wasPlayingBeforePhoneCall = false;

    /**
     * Required by PlayerCallback. No work is done with the created AudioTrack.
     */
    @Override
    public void playerAudioTrackCreated(AudioTrack atrack) {
    }

    /**
     * Reached through the PlayerCallback passed to each MultiPlayer, so the view changes are
     * posted to uiHandler whatever thread the player calls from. It shows the buffering text with
     * an empty, visible progress bar and marks playback as started.
     */
    @Override
    public void playerStarted() {
        uiHandler.post(new Runnable() {
            public void run() {
                TextView status = (TextView) findViewById(R.id.view_main_text_status);
                status.setText(getResources().getString(R.string.RadioAppString_Buffer));
                progress.setProgress(0);
                progress.setVisibility(View.VISIBLE);
                playerStarted = true;
            }
        });
    }

    /**
     * Scales the buffer fill to the progress bar range. With a max of 100, a fill of 1250 ms in a
     * capacity of 2500 ms gives 1250 * 100 / 2500 = 50. Multiplying before dividing keeps integer
     * math from cutting partial fills to 0. audioBufferCapacityMs must be above zero for the
     * division. The status switches to the playing text only when isPlaying is true; until then
     * the buffering text from playerStarted stays.
     */
    @Override
    public void playerPCMFeedBuffer(final boolean isPlaying,
                                    final int audioBufferSizeMs, final int audioBufferCapacityMs) {
        uiHandler.post(new Runnable() {
            public void run() {
                progress.setProgress(
                        audioBufferSizeMs * progress.getMax() / audioBufferCapacityMs
                );
                TextView status = (TextView) findViewById(R.id.view_main_text_status);
                if (isPlaying) {
                    status.setText(WebradioConfig.RadioIsPlaying);
                }
            }
        });
    }

    /**
     * Updates the notification text only while the notification still exists. After stop() has run
     * exitNotification, the builder is null and the notification stays removed. Then it resets the
     * status text, hides the progress bar and clears playerStarted.
     */
    @Override
    public void playerStopped(int perf) {
        uiHandler.post(new Runnable() {
            public void run() {
                if (notificationBuilder != null && notificationManager != null) {
                    notificationBuilder.setContentText("stopped").setWhen(0);
                    notificationManager.notify(NOTIFY_ME_ID, notificationBuilder.build());  // Set Notification
                }
                TextView status = (TextView) findViewById(R.id.view_main_text_status);
                status.setText(getResources().getString(R.string.RadioAppString_Stopped));
                progress.setVisibility(View.INVISIBLE);
                playerStarted = false;
            }
        });
    }

    /**
     * Shows a dialog whose only button dismisses it, then sets the exception status. If playback
     * had started, playerStopped(0) resets the notification and the flag. That call posts another
     * runnable to uiHandler, which runs after this one and replaces the status text with the plain
     * stopped text.
     */
    @Override
    public void playerException(final Throwable t) {
        uiHandler.post(new Runnable() {
            public void run() {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getResources().getString(R.string.RadioAppString_Exception))
                        .setMessage(getResources().getString(R.string.RadioAppString_Offline))
                        .setNeutralButton(getResources().getString(R.string.RadioAppString_Close),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                        .show();
                TextView status = (TextView) findViewById(R.id.view_main_text_status);
                status.setText(getResources().getString(R.string.RadioAppString_Stopped_Exception));
                if (playerStarted) {
                    playerStopped(0);
                }
            }
        });
    }

    /**
     * Only these four keys are used, and all of them are parsed the same way, as artist before the
     * separator and track after it. Each accepted value queues its own updateAlbum. Several values
     * that arrive within 3 s therefore run several lookups, each reading whatever artist and track
     * hold at that moment.
     */
    @Override
    public void playerMetadata(final String key, final String value) {
        if ("StreamTitle".equals(key) || "icy-name".equals(key) || "icy-description".equals(key) || "icy-genre".equals(key)) {
            uiHandler.post(new Runnable() {
                public void run() {

                    Runnable r = new Runnable() {
                        public void run() {
                            updateAlbum();
                        }
                    };
                    // This Handler is created inside a runnable that runs on the UI thread, so it
                    // is bound to the main looper. updateAlbum, and the AsyncTask it starts,
                    // therefore run on the UI thread 3000 ms later. By then artist and track hold
                    // the values assigned just below in this same run.
                    new Handler().postDelayed(r, 3000);

                    artist = getArtistFromAAC(value);
                    track = getTrackFromAAC(value);

                    // The same value fills both the main screen and the drawer header: the track
                    // goes into the meta_title views and the artist into the meta_genre views.
                    TextView txt = (TextView) findViewById(R.id.view_main_text_meta_title);
                    txt.setText(getTrackFromAAC(value));
                    TextView txt1 = (TextView) findViewById(R.id.view_main_text_meta_title_drawer);
                    txt1.setText(getTrackFromAAC(value));
                    txt = (TextView) findViewById(R.id.view_main_text_meta_genre);
                    txt.setText(getArtistFromAAC(value));
                    txt = (TextView) findViewById(R.id.view_main_text_meta_genre_drawer);
                    txt.setText(getArtistFromAAC(value));

                    // The notification title gets the artist and its text gets the track. The
                    // notify call with the same id replaces the notification that showNotification
                    // posted.
                    if (notificationBuilder != null && notificationManager != null) {
                        notificationBuilder.setContentTitle(artist).setWhen(0);
                        notificationBuilder.setContentText(track).setWhen(0);
                        notificationManager.notify(NOTIFY_ME_ID, notificationBuilder.build());
                    }
                }
            });
        }
    }

    /**
     * Returns the trimmed text before the first '-'. If there is no '-' after index 0, it uses the
     * text before the first ':'. For 'Artist - Title (Live)', ix is 7 and the result is 'Artist'.
     * With no separator, or with a separator only at index 0, it returns the whole trimmed value.
     * For ' - Title' the result is empty, and that makes updateAlbum skip the lookup. value must
     * not be null.
     */
    private String getArtistFromAAC(String value) {
        String res = null;
        int ix = value.indexOf("-");
        if (ix <= 0) ix = value.indexOf(":");
        if (ix > 0) res = value.substring(0, ix);
        else res = value;
        return res.trim();
    }

    /**
     * Returns the text after the separator, cut before a '(' or '[' that comes after it. For
     * 'Artist - Title (Live)', ix is 8 and '(' is at 15, so substring(8, 15) trims to 'Title'. If
     * both brackets qualify, the '[' cut replaces the '(' cut, whichever bracket comes first. With
     * no separator, the whole value is kept but still cut at a bracket past index 0.
     */
    private String getTrackFromAAC(String value) {
        String res = null;
        // ix is the start of the track part (0 when there is no separator)
        int ix = value.indexOf("-") + 1;
        // indexOf gives -1 when the character is absent, so adding 1 turns 'not found' into 0. A
        // '-' at any index, even 0, makes ix at least 1 and skips the ':' search.
        if (ix <= 0) ix = value.indexOf(":") + 1;
        if (ix > 0) res = value.substring(ix);
        else res = value;

        int ix2 = value.indexOf("(");
        if (ix2 > 0 && ix < ix2) res = value.substring(ix, ix2);
        ix2 = value.indexOf("[");
        if (ix2 > 0 && ix < ix2) res = value.substring(ix, ix2);
        return res.trim();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Creates new instance.
     */
    public MainActivity() {
    }

    // A PhoneStateListener that listens to the phone call state
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Registered for call state only, in onCreate, and removed in onDestroy. Ringing and
        // off-hook both stop the stream through stopOncall.
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // Notes whether a stream was playing and stops it when a call rings or goes
                // off-hook. stopOncall leaves the notification and the display in place, unlike
                // stop.
                wasPlayingBeforePhoneCall = playerStarted;
                stopOncall();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (wasPlayingBeforePhoneCall) {
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                //A call is dialing, active or on hold
                wasPlayingBeforePhoneCall = playerStarted;
                stopOncall();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * The order of steps matters. setContentView must run before any findViewById, so the layout
     * choice comes before the lookups of the toolbar, drawer, seekbar and progress bar. Iconify
     * must be set up before the menu icons are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started at the top of onCreate with the configured panel URL. Nothing later in onCreate
        // reads a result from it.
        new GetJsonResults().execute(WebradioConfig.RadioPanelJsonURL);

        // Registers the FontAwesome font module. The IconDrawable objects built with
        // FontAwesomeIcons for the drawer menu below need it.
        Iconify.with(new FontAwesomeModule());

        // The callback runs when AWS startup completes. Only then are the credentials and
        // configuration fields filled and the identity id requested, and that id is only logged.
        AWSMobileClient.getInstance().initialize(this, new AWSStartupHandler() {
            @Override
            public void onComplete(AWSStartupResult awsStartupResult) {
                awsCredentialsProvider = AWSMobileClient.getInstance().getCredentialsProvider();
                awsConfiguration = AWSMobileClient.getInstance().getConfiguration();

                IdentityManager.getDefaultIdentityManager().getUserID(new IdentityHandler() {
                    @Override
                    public void onIdentityId(String identityId) {
                        Log.d(LOG_TAG, "Identity ID = " + identityId);
                        // Use IdentityManager#getCachedUserID to
                        // fetch the identity id.
                        final String cachedIdentityId = IdentityManager.getDefaultIdentityManager().getCachedUserID();

                    }

                    @Override
                    public void handleError(Exception exception) {
                        Log.d(LOG_TAG, "Error in retrieving the identity" + exception);
                    }
                });
            }


        }).execute();

        // Initialize PinpointManager
        PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                getApplicationContext(),
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());

        // The configuration above is built right after initialize(...).execute() from the client's
        // current provider and configuration, not from the fields that the startup callback fills.
        pinpointManager = new PinpointManager(pinpointConfig);


        // Only the exact string 'YES' enables ads; any other value uses the plain layout. The ad
        // variant inflates a layout that has RelativeLayoutAdmob and adds a SMART_BANNER AdView to
        // it in code, then requests an ad.
        if (WebradioConfig.RadioAdmobActivate.equals("YES")) {
            setContentView(R.layout.activity_main_admob);
            MobileAds.initialize(getApplicationContext(), WebradioConfig.RadioAdmobUnitId);
            mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(WebradioConfig.RadioAdmobUnitId);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayoutAdmob);
            layout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } else {
            setContentView(R.layout.activity_main);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the DrawerLayout. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        final Menu menu = navigationView.getMenu();

        //DRAWER

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // The home item has no Show flag, so it can only be renamed, never hidden. The privacy
            // item has no loop at all and keeps its title from the menu resource.
            if (item.getItemId() == R.id.nav_home & WebradioConfig.RadioHomeRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioHomeItemName);
            }
        }
        // Each loop scans the whole menu for one item id. A Show value of 'NO' hides the item.
        // 'YES' for both Show and Rename sets the configured title. Any other combination keeps
        // the title from the menu resource.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_news & WebradioConfig.RadioNewsShowItem.equals("YES") & WebradioConfig.RadioNewsRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioNewsItemName);
            }
            if (item.getItemId() == R.id.nav_news & WebradioConfig.RadioNewsShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_over_us & WebradioConfig.RadioDescriptionShowItem.equals("YES") & WebradioConfig.RadioDescriptionRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioDescriptionItemName);
            }
            if (item.getItemId() == R.id.nav_over_us & WebradioConfig.RadioDescriptionShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_moderators & WebradioConfig.RadioModeratorShowItem.equals("YES") & WebradioConfig.RadioModeratorRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioModeratorItemName);
            }
            if (item.getItemId() == R.id.nav_moderators & WebradioConfig.RadioModeratorShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_musicplan & WebradioConfig.RadioMusicplanShowItem.equals("YES") & WebradioConfig.RadioMusicplanRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioMusicplanItemName);
            }
            if (item.getItemId() == R.id.nav_musicplan & WebradioConfig.RadioMusicplanShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_musicbox & WebradioConfig.RadioMusicboxShowItem.equals("YES") & WebradioConfig.RadioMusicboxRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioMusicboxItemName);
            }
            if (item.getItemId() == R.id.nav_musicbox & WebradioConfig.RadioMusicboxShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_chat & WebradioConfig.RadioChatShowItem.equals("YES") & WebradioConfig.RadioChatRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioChatItemName);
            }
            if (item.getItemId() == R.id.nav_chat & WebradioConfig.RadioChatShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_facebook & WebradioConfig.RadioFacebookShowItem.equals("YES") & WebradioConfig.RadioFacebookRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioFacebookItemName);
            }
            if (item.getItemId() == R.id.nav_facebook & WebradioConfig.RadioFacebookShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_googleplus & WebradioConfig.RadioGooglePlusShowItem.equals("YES") & WebradioConfig.RadioGooglePlusRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioGooglePlusItemName);
            }
            if (item.getItemId() == R.id.nav_googleplus & WebradioConfig.RadioGooglePlusShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_twitter & WebradioConfig.RadioTwitterShowItem.equals("YES") & WebradioConfig.RadioTwitterRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioTwitterItemName);
            }
            if (item.getItemId() == R.id.nav_twitter & WebradioConfig.RadioTwitterShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_website & WebradioConfig.RadioWebsiteShowItem.equals("YES") & WebradioConfig.RadioWebsiteRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioWebsiteItemName);
            }
            if (item.getItemId() == R.id.nav_website & WebradioConfig.RadioWebsiteShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }
        // The nav_owner item is driven by the Impressum flags. This matches
        // onNavigationItemSelected, which opens ImpressumPage for the same id.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.nav_owner & WebradioConfig.RadioImpressumShowItem.equals("YES") & WebradioConfig.RadioImpressumRenameItem.equals("YES")) {
                item.setTitle(WebradioConfig.RadioImpressumItemName);
            }
            if (item.getItemId() == R.id.nav_owner & WebradioConfig.RadioImpressumShowItem.equals("NO")) {
                item.setVisible(false);
            }
        }

        // Set after the titles and visibility are adjusted. Drawer clicks go to
        // onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);


        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The seekbar range is set to the device's music stream range, so one seekbar step equals
        // one system volume step and no scaling is needed.
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        volControl = (SeekBar) findViewById(R.id.seekbar);
        volControl.setMax(maxVol);
        volControl.setProgress(currentVolume);
        volControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // Every progress change is written straight to STREAM_MUSIC, whether it comes from
                // touch, from the volume keys in onKeyDown or from the settings observer. Flags of
                // 0 mean no system volume panel is shown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });

        Handler mHandler = new Handler();
        // Registered with notifyForDescendants set to true on the whole Settings.System tree, so
        // any change there reads the music volume again into the seekbar. Its handler belongs to
        // the main thread, so setProgress runs on the UI thread.
        ContentObserver mSettingsContentObserver = new ContentObserver(mHandler) {

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                if (volControl != null && audioManager != null) {
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  // get Device Mediavolume
                    volControl.setProgress(currentVolume);  // Set Volume on Seekbar
                }

            }
        };
        getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, mSettingsContentObserver);

        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_ic_launcher)).setText(getResources().getString(R.string.app_name));

        //MENU ICON

        menu.findItem(R.id.nav_home).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_home)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        // Every drawer item gets an icon, hidden or not, tinted with colorPrimary at action bar
        // size. Each id must exist in the drawer menu, since findItem returns null for an unknown
        // id.
        menu.findItem(R.id.nav_news).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_newspaper_o)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_over_us).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_file_text)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_moderators).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_user)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_musicplan).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_list_alt)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_musicbox).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_music)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_chat).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_comments)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_facebook).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_facebook_square)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_googleplus).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_google_plus_square)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_twitter).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_twitter_square)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_website).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_globe)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_owner).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_info_circle)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        menu.findItem(R.id.nav_privacy).setIcon(
                new IconDrawable(this, FontAwesomeIcons.fa_user_secret)
                        .colorRes(R.color.colorPrimary)
                        .actionBarSize());

        // The progress bar is hidden and shown only by the player callbacks. Its max is the range
        // that playerPCMFeedBuffer scales into.
        progress = (ProgressBar) findViewById(R.id.view_main_progress);

        // Bound to the main looper because onCreate runs on the main thread.
        uiHandler = new Handler();

        // A URL stream handler factory can be installed only once per process. A second call, for
        // example when the activity is created again in the same process, throws an Error. The
        // catch logs it and continues, and the factory installed earlier still serves 'icy'.
        try {
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    Log.d(LOG, "Asking for stream handler for protocol: '"
                            + protocol + "'");
                    // Returning null for every other protocol leaves http and the rest to the
                    // default handlers.
                    if ("icy".equals(protocol)) {
                        return new IcyURLStreamHandler();
                    }
                    return null;
                }
            });
        } catch (Throwable t) {
            Log.w(LOG, "Cannot set the ICY URLStreamHandler - "
                    + "maybe already set ? - " + t);
        }

        //on Portrait lock boolean portrait_only
        if (this.getResources().getBoolean(R.bool.portrait_only)) {
            // Locks the screen to portrait when the portrait_only resource is true. Otherwise the
            // orientation follows the system.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Each resume opens a Pinpoint session and each pause closes it, so a session covers one
     * period in the foreground. AppEventsLogger is switched on and off at the same points.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.d(LOG_TAG, "Start a session with Pinpoint");
        pinpointManager.getSessionClient().startSession();

        // Deliver recorded events to the backend
        pinpointManager.getAnalyticsClient().submitEvents();

        // Add this line, to enable AppEventsLogger to log events.
        AppEventsLogger.activateApp(this);

    }

    /**
     * Mirrors onResume. submitEvents runs again here, so events recorded during the session are
     * sent when it closes.
     */
    @Override
    protected void onPause() {
        super.onPause();

        Log.d(LOG_TAG, "Stop the session with Pinpoint");
        pinpointManager.getSessionClient().stopSession();

        // Deliver recorded events to the backend
        pinpointManager.getAnalyticsClient().submitEvents();

        //facebook:
        // Add this line, to disable AppEventsLogger to log events.
        AppEventsLogger.deactivateApp(this);

    }

    //VolumeButton
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The volume keys are handled here and return true, so the system does not also change the
        // volume. Both keys go through the seekbar. setProgress keeps the value within 0 to max
        // and fires the listener, which then sets STREAM_MUSIC. At the maximum, another up press
        // leaves the volume unchanged. Other keys get the default handling.
        volControl = (SeekBar) findViewById(R.id.seekbar);
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {

            int i = volControl.getProgress();
            i++;
            volControl.setProgress(i);
            return true;
        } else
            if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                int i = volControl.getProgress();
                i--;

                volControl.setProgress(i);

                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
    }

    /**
     * stop() ends playback, removes the notification and sends the stopforeground action. Then
     * call-state listening is removed with LISTEN_NONE, so no phone callback reaches this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////


    private void start() {
        // The notification is built before the player starts, so the metadata callbacks find
        // notificationBuilder and notificationManager set. The same order holds in every startN
        // and start_wlanN variant.
        showNotification();
        // Each start creates a new player. Any earlier player must already be stopped, and the
        // menu handler makes sure of that by calling stop() before it queues this start.
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        // playAsync returns at once. Progress, metadata and errors then arrive through the
        // PlayerCallback methods above.
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl);

	// Sends the startforeground action to ForegroundService. stop and stopOncall send the matching
	// stopforeground action.
	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
	
    }

    /**
     * Reached from action_play_webradio2. Like every start variant, it keeps the order of start():
     * notification, then player, then the foreground service.
     */
    private void start_wlan() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl2);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
	
    }

    /**
     * Reached from action_play_webradio3, which plays RadioStreamserverUrl3.
     */
    private void start2() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl3);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio4, which plays RadioStreamserverUrl4.
     */
    private void start_wlan2() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl4);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio5, which plays RadioStreamserverUrl5.
     */
    private void start3() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl5);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio6, which plays RadioStreamserverUrl6.
     */
    private void start_wlan3() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl6);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio7, which plays RadioStreamserverUrl7.
     */
    private void start4() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl7);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio8, which plays RadioStreamserverUrl8.
     */
    private void start_wlan4() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl8);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio9, which plays RadioStreamserverUrl9.
     */
    private void start5() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl9);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio10, which plays RadioStreamserverUrl10.
     */
    private void start_wlan5() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl10);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio11, which plays RadioStreamserverUrl11.
     */
    private void start6() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl11);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio12, which plays RadioStreamserverUrl12.
     */
    private void start_wlan6() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl12);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio13, which plays RadioStreamserverUrl13.
     */
    private void start7() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl13);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio14, which plays RadioStreamserverUrl14.
     */
    private void start_wlan7() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl14);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }
	
    /**
     * Reached from action_play_webradio15, which plays RadioStreamserverUrl15.
     */
    private void start8() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl15);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio16, which plays RadioStreamserverUrl16.
     */
    private void start_wlan8() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl16);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio17, which plays RadioStreamserverUrl17.
     */
    private void start9() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl17);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio18, which plays RadioStreamserverUrl18.
     */
    private void start_wlan9() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl18);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio19, which plays RadioStreamserverUrl19.
     */
    private void start10() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl19);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Reached from action_play_webradio20, which plays RadioStreamserverUrl20.
     */
    private void start_wlan10() {
        showNotification();
        multiPlayer = new MultiPlayer(this, AAC_BUFFER_CAPACITY_MS, AAC_DECODER_CAPACITY_MS);
        multiPlayer.playAsync(WebradioConfig.RadioStreamserverUrl20);

	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.startforeground");
	startService(serviceIntent);
    }

    /**
     * Drops a pending station start, clears the cover and the drawer title and removes the
     * notification, then stops and drops the player. Safe to call when nothing plays, because
     * multiPlayer is null-checked.
     */
    public void stop() {
        // Passing null removes every callback and message on stationHandler, not just one
        // runnable.
        stationHandler.removeCallbacksAndMessages(null);
        albumCover = null;
        ((ImageView) findViewById(R.id.logo)).setImageBitmap(albumCover);

        ((TextView) findViewById(R.id.view_main_text_meta_title_drawer)).setText(WebradioConfig.RadioWasStopped);

        // exitNotification also sets the builder and manager to null. That keeps a later
        // playerStopped callback from posting the notification again.
        exitNotification();

        if (multiPlayer != null) {
            multiPlayer.stop();
            multiPlayer = null;
        }
	// The stopforeground action is sent even when no player existed.
	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.stopforeground");
	startService(serviceIntent);
    }

    /**
     * Stops only the player and the foreground service. The notification, cover and drawer text
     * stay. If the player then reports playerStopped, that callback sets the notification text to
     * stopped.
     */
    public void stopOncall() {
        if (multiPlayer != null) {
            multiPlayer.stop();
            multiPlayer = null;
        }
	
	Intent serviceIntent = new Intent(this, ForegroundService.class);
	serviceIntent.setAction("com.calteto.streampanel.task.action.stopforeground");
	startService(serviceIntent);
    }
	
	    
    /**
     * Builds a new ongoing notification with an empty title and text, visible on the lock screen.
     * The metadata callback fills in the title and text later. The builder and the manager are
     * kept in fields for those updates.
     */
    public void showNotification() {
	
	Intent playServiceIntent = new Intent(this, ForegroundService.class);
	playServiceIntent.setAction("com.calteto.streampanel.task.action.play");
	PendingIntent playIntent = PendingIntent.getService(this, 0,playServiceIntent, 0);
	
	Intent playWlanServiceIntent = new Intent(this, ForegroundService.class);
	playWlanServiceIntent.setAction("com.calteto.streampanel.task.action.playwlan");
	PendingIntent playWlanIntent = PendingIntent.getService(this, 0,playWlanServiceIntent, 0);
	
	Intent pauseServiceIntent = new Intent(this, ForegroundService.class);
	pauseServiceIntent.setAction("com.calteto.streampanel.task.action.pause");
	PendingIntent pauseIntent = PendingIntent.getService(this, 0,pauseServiceIntent, 0);
	
        notificationBuilder = new NotificationCompat.Builder(this).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("")
                .setContentText("")
                .setOngoing(true); // Disable Swipe Notification

        // Tapping the notification opens MainActivity through this PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        notificationBuilder.setContentIntent(pi); //set pi Pending Intent

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFY_ME_ID, notificationBuilder.build());  // Set Notification on
    }

    /**
     * Cancels first, while notificationManager is still set, and then sets both fields to null.
     * After that, the callbacks' null checks skip any notification update.
     */
    public void exitNotification() {
        clearNotification();
        notificationBuilder = null;
        notificationManager = null;
    }

    /**
     * Does nothing before the first showNotification or after exitNotification, because the
     * manager is null at those times.
     */
    public void clearNotification() {
        if (notificationManager != null) notificationManager.cancel(NOTIFY_ME_ID);  // Set Notification off
    }

    /**
     * Starts a cover lookup for the current artist and track. It skips the lookup while either is
     * empty, for example when ' - Title' gives an empty artist. Any exception is only printed.
     */
    public void updateAlbum() {
        try {
            String query[] = new String[2];
            query[0] = artist;
            query[1] = track;
            if (!query[0].equals("") && !query[1].equals("")) {
                new LastFMCoverAsyncTask().execute(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground runs off the UI thread and turns any exception into a null result.
     * onPostExecute runs on the UI thread and shows the bitmap in the logo view, or clears the
     * view when the result is null.
     */
    private class LastFMCoverAsyncTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bmp = null;
            try {
                // params[0] is the artist and params[1] is the track, in the order updateAlbum
                // fills query.
                bmp = LastFMCover.getCoverImageFromTrack(lastfm_api_key, params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                albumCover = result;
                ((ImageView) findViewById(R.id.logo)).setImageBitmap(albumCover);
            } else {
                albumCover = null;
                ((ImageView) findViewById(R.id.logo)).setImageBitmap(albumCover);
            }
        }
    }

    /**
     * Each first press posts its own reset 3 s later. Finishing does not stop playback here;
     * onDestroy does that through stop().
     */
    @Override
    public void onBackPressed() {
        Log.d("CDA", "OnBackPressed Called");

        if (exit) {
            finish(); // finish activity
        } else {
            Toast.makeText(this, R.string.onBackPressed_notification,
                    Toast.LENGTH_SHORT).show();
            exit = true;
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }

    }

    /**
     * Menus are inflated into the same menu in this order: menu_main, then the channel 1 menu,
     * then one menu for each enabled channel. The channel 1 menu uses the dual-mode variant when
     * any channel from 2 to 10 is 'YES'. Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // With more than one stream channel the dual mode menu is shown
        if (WebradioConfig.RadioStreamserverChannel2.equals("YES") || WebradioConfig.RadioStreamserverChannel3.equals("YES")|| WebradioConfig.RadioStreamserverChannel4.equals("YES")|| WebradioConfig.RadioStreamserverChannel5.equals("YES")|| WebradioConfig.RadioStreamserverChannel6.equals("YES")|| WebradioConfig.RadioStreamserverChannel7.equals("YES")|| WebradioConfig.RadioStreamserverChannel8.equals("YES")|| WebradioConfig.RadioStreamserverChannel9.equals("YES")|| WebradioConfig.RadioStreamserverChannel10.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_1_dualmode, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_radionumber_1, menu);
        }


        // Each block requires that the menu just inflated contains the matching RadioNameNumber
        // item, because findItem returns null otherwise. That item's title is replaced with the
        // configured station name.
        if (WebradioConfig.RadioStreamserverChannel2.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_2, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber2);
            mitem.setTitle(WebradioConfig.RadioNameNumber2);
        }

        if (WebradioConfig.RadioStreamserverChannel3.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_3, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber3);
            mitem.setTitle(WebradioConfig.RadioNameNumber3);
        }

        if (WebradioConfig.RadioStreamserverChannel4.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_4, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber4);
            mitem.setTitle(WebradioConfig.RadioNameNumber4);
        }

        if (WebradioConfig.RadioStreamserverChannel5.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_5, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber5);
            mitem.setTitle(WebradioConfig.RadioNameNumber5);
        }

        if (WebradioConfig.RadioStreamserverChannel6.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_6, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber6);
            mitem.setTitle(WebradioConfig.RadioNameNumber6);
        }

        if (WebradioConfig.RadioStreamserverChannel7.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_7, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber7);
            mitem.setTitle(WebradioConfig.RadioNameNumber7);
        }

        if (WebradioConfig.RadioStreamserverChannel8.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_8, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber8);
            mitem.setTitle(WebradioConfig.RadioNameNumber8);
        }

        if (WebradioConfig.RadioStreamserverChannel9.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_9, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber9);
            mitem.setTitle(WebradioConfig.RadioNameNumber9);
        }

        if (WebradioConfig.RadioStreamserverChannel10.equals("YES")) {
            getMenuInflater().inflate(R.menu.menu_radionumber_10, menu);
            MenuItem mitem = menu.findItem(R.id.RadioNameNumber10);
            mitem.setTitle(WebradioConfig.RadioNameNumber10);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_play_webradio) {

            // Every station switch stops the current player first, so at most one MultiPlayer
            // plays. The next stream starts 2500 ms later, posted so the UI thread does not wait;
            // stop() drops a start that is still pending.
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start();
                }
            }, 2500);

            return true;
        }

        // action_play_webradioN always plays RadioStreamserverUrlN, and the first item plays
        // RadioStreamserverUrl. Odd N runs startK and even N runs start_wlanK, with K equal to N/2
        // rounded up; K = 1 means start or start_wlan. For example, N = 7 gives K = 4, so start4
        // plays RadioStreamserverUrl7.
        if (id == R.id.action_play_webradio2) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio3) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start2();
                }
            }, 2500);
            return true;
        }


        if (id == R.id.action_play_webradio4) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan2();
                }
            }, 2500);
            return true;
        }


        if (id == R.id.action_play_webradio5) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start3();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio6) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan3();
                }
            }, 2500);
            return true;
        }


        if (id == R.id.action_play_webradio7) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start4();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio8) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan4();
                }
            }, 2500);
            return true;
        }


        if (id == R.id.action_play_webradio9) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start5();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio10) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan5();
                }
            }, 2500);
            return true;
        }


        if (id == R.id.action_play_webradio11) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start6();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio12) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan6();
                }
            }, 2500);
            return true;
        }


        if (id == R.id.action_play_webradio13) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start7();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio14) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan7();
                }
            }, 2500);
            return true;
        }
		
	if (id == R.id.action_play_webradio15) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start8();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio16) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan8();
                }
            }, 2500);
            return true;
        }
		
	if (id == R.id.action_play_webradio17) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start9();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio18) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan9();
                }
            }, 2500);
            return true;
        }
		
	if (id == R.id.action_play_webradio19) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start10();
                }
            }, 2500);
            return true;
        }

        if (id == R.id.action_play_webradio20) {
            stop();
            stationHandler.postDelayed(new Runnable() {
                public void run() {
                    start_wlan10();
                }
            }, 2500);
            return true;
        }
        if (id == R.id.action_play_stop) {
            stop();
            return true;
        }

        // createChooser shows the app picker with RadioShareWithTitle as its title, even when a
        // default app for text/plain exists.
        if (id == R.id.action_sharing) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, WebradioConfig.RadioSharingTextMainActivity);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, WebradioConfig.RadioShareWithTitle));
            return true;
        }

        // finish() is followed by launching the home screen in a new task, so the launcher comes
        // to the front. Playback ends when onDestroy runs stop().
        if (id == R.id.action_exiting) {
            finish();
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(a);
            return true;
        }

        // Any id not handled above, such as the home or up button, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer id opens its page activity from the application context. nav_home starts
     * MainActivity again with no intent flags, so the declared launch mode decides whether a
     * second instance appears. The drawer is closed whatever was chosen, and true marks the item
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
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

    @Override
    public void onClick(View arg0) {

    }

}
