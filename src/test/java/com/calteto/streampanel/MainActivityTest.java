/*
 * Drives MainActivity under Robolectric against the local servers. It checks the drawer and
 * options menus, station playback, the on-air title, artist and cover, the foreground service and
 * its notification, volume handling, phone calls, sharing, back and exit, and drawer navigation.
 * Each test sets WebradioConfig fields first, then start() builds the activity and flushes its
 * main looper. Two clocks are used: idleFor moves Robolectric's looper clock forward so delayed
 * tasks run without real waiting, while waitFor polls in real time for work done on background
 * threads. Config changes last for the whole test and are restored by the base class.
 */
package com.calteto.streampanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calteto.streampanel.config.WebradioConfig;
import com.calteto.streampanel.task.ForegroundService;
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
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    /**
     * Holds only the latest activity. A test that calls start() twice must destroy the first
     * controller itself if that matters.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, so config read in onCreate
        // must be set before this call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the tasks that startup posted to the main looper before any assertion looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void destroy() {
        // Null when a test never called start().
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Keeps the panel fetch from overwriting the config that a test sets. */
    private static void withoutPanel() {
        // Must be called before start(), because the panel fetch begins during startup; the first
        // test waits for it to change RadioName.
        WebradioConfig.RadioPanelJsonURL = "http://127.0.0.1:1/panel.json";
    }

    private Menu options() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private void tap(int id) {
        // performIdentifierAction returns false when the item is missing or not handled, so a
        // wrong menu id fails here.
        assertTrue(options().performIdentifierAction(id, 0));
    }

    /** Picks a station; it starts 2500 ms later. */
    private void play(int id) {
        tap(id);
        // Moves the looper clock rather than sleeping, which is why a pick costs almost no real
        // time; see the timing check in the playback test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Notification notification() {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when no notification with this id is posted, which the stop test relies on.
        return shadowOf(nm).getNotification(12121);
    }

    private List<String> startedServiceActions() {
        List<String> actions = new ArrayList<>();
        Intent intent;
        // Each call removes one queued start, so this drains the queue. Calling it also discards
        // earlier starts, which tests use to clear startup noise. Only intents aimed at
        // ForegroundService are kept, in order.
        while ((intent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(ForegroundService.class.getName())) {
                actions.add(intent.getAction());
            }
        }
        return actions;
    }

    private void waitForText(final int id, final String expected) throws Exception {
        // 15 s of real time, for text set from player or network threads.
        waitFor(15000, () -> text(id).equals(expected));
    }

    private Drawable logo() {
        return ((ImageView) activity.findViewById(R.id.logo)).getDrawable();
    }

    private boolean coverShown() {
        Drawable d = logo();
        // Any other kind of drawable, or a BitmapDrawable without a bitmap, counts as no cover.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
    }

    @Test
    public void startSetsUpTheScreenAndFetchesThePanel() throws Exception {
        // These three are set before start() so that onCreate builds the drawer from them.
        WebradioConfig.RadioNewsShowItem = "NO";
        WebradioConfig.RadioChatRenameItem = "YES";
        WebradioConfig.RadioChatItemName = "Talk";
        start();

        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertFalse(drawer.findItem(R.id.nav_news).isVisible());
        assertEquals("Talk", drawer.findItem(R.id.nav_chat).getTitle().toString());
        assertTrue(drawer.findItem(R.id.nav_moderators).isVisible());
        assertEquals("Moderators", drawer.findItem(R.id.nav_moderators).getTitle().toString());
        assertNotNull(drawer.findItem(R.id.nav_privacy).getIcon());
        assertEquals("StreamPanel", text(R.id.drawer_ic_launcher));
        // Under the restored default config the admob layout is not in the hierarchy; compare
        // admobLayoutCarriesTheBanner.
        assertNull(activity.findViewById(R.id.RelativeLayoutAdmob));

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.seekbar);
        // The seek bar mirrors the STREAM_MUSIC range and current level.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), bar.getProgress());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // The panel is not disabled here, so the fetch replaces RadioName with the panel's value.
        waitFor(10000, () -> WebradioConfig.RadioName.equals("Panel Radio"));
    }

    @Test
    public void admobLayoutCarriesTheBanner() {
        WebradioConfig.RadioAdmobActivate = "YES";
        start();
        RelativeLayout banner = (RelativeLayout) activity.findViewById(R.id.RelativeLayoutAdmob);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void stationMenuFollowsTheChannels() {
        withoutPanel();
        // These edits persist into the second start() below, because config is only restored after
        // the test.
        WebradioConfig.RadioStreamserverChannel2 = "NO";
        WebradioConfig.RadioStreamserverChannel3 = "NO";
        start();
        assertNotNull(options().findItem(R.id.action_play_webradio));
        assertNull(options().findItem(R.id.RadioNameNumber2));
        // Destroyed by hand because the @After method only sees the second controller.
        controller.pause().stop().destroy();

        WebradioConfig.RadioStreamserverChannel10 = "YES";
        WebradioConfig.RadioNameNumber10 = "Channel Ten";
        start();
        // With channel 10 on, the menu offers action_play_webradio2. Channel 2 stays absent
        // because its flag is still NO from above.
        assertNotNull(options().findItem(R.id.action_play_webradio2));
        assertNull(options().findItem(R.id.RadioNameNumber2));
        assertEquals("Channel Ten", options().findItem(R.id.RadioNameNumber10).getTitle().toString());
        assertNotNull(options().findItem(R.id.RadioNameNumber10).getSubMenu().findItem(R.id.action_play_webradio20));
    }

    @Test
    public void playingStartsTheStreamNotificationAndService() throws Exception {
        withoutPanel();
        WebradioConfig.RadioStreamserverChannel10 = "YES";
        start();
        // Drains the service starts made during startup so that only the picks below are counted.
        startedServiceActions();
        // Picking twice in a row neither blocks the UI thread nor starts two players.
        long picked = System.currentTimeMillis();
        tap(R.id.action_play_webradio);
        play(R.id.action_play_webradio);
        // Both picks returned and the 2500 ms delay ran in under 2500 ms of real time, so the
        // delay runs on the looper clock rather than blocking.
        assertTrue(System.currentTimeMillis() - picked < 2500);
        assertNotNull(notification());
        // Each pick sends stopforeground at once, but only one delayed startforeground follows the
        // two picks.
        assertEquals(List.of("com.calteto.streampanel.task.action.stopforeground",
                "com.calteto.streampanel.task.action.stopforeground",
                "com.calteto.streampanel.task.action.startforeground"), startedServiceActions());

        // The status text ends in a single ellipsis character, not three dots.
        waitForText(R.id.view_main_text_status, "Buffering…");
        ProgressBar buffer = (ProgressBar) activity.findViewById(R.id.view_main_progress);
        assertTrue(buffer.isShown());
        waitForText(R.id.view_main_text_status, WebradioConfig.RadioIsPlaying);
        // Once playing, the buffer bar is full.
        assertEquals(buffer.getMax(), buffer.getProgress());
        waitForText(R.id.view_main_text_meta_title, "Midnight Signal");

        // Switches to channel 10's first station without stopping, and the title follows the new
        // stream.
        play(R.id.action_play_webradio20);
        waitForText(R.id.view_main_text_meta_title, "Neon Rain");
    }

    @Test
    public void onAirTitleArtistNotificationAndCover() throws Exception {
        start();
        // The panel is not disabled here, so the fetched panel config may apply to this station.
        play(R.id.action_play_webradio3);
        waitForText(R.id.view_main_text_meta_title, "Open Road");
        assertEquals("Copper Sky", text(R.id.view_main_text_meta_genre));
        assertEquals("Open Road", text(R.id.view_main_text_meta_title_drawer));
        assertEquals("Copper Sky", text(R.id.view_main_text_meta_genre_drawer));
        Notification n = notification();
        // The notification carries the artist as its title and the song as its text.
        assertEquals("Copper Sky", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Open Road", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        assertFalse(coverShown());
        // Lets delayed main-looper tasks come due before the real-time wait for the cover to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(10000, this::coverShown);

        // The next title on the stream has an album without an image.
        waitForText(R.id.view_main_text_meta_title, "Neon Rain");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(10000, () -> !coverShown());
    }

    @Test
    public void metadataIsSplitIntoArtistAndTitle() {
        withoutPanel();
        start();
        // Called directly, with no stream. "Some Artist - Some Song (Radio Edit)" is split at " -
        // ", and the bracketed suffix is dropped from the title.
        activity.playerMetadata("StreamTitle", "Some Artist - Some Song (Radio Edit)");
        // Lets any update posted to the main looper land before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Some Artist", text(R.id.view_main_text_meta_genre));
        assertEquals("Some Song", text(R.id.view_main_text_meta_title));

        // A colon also splits artist from title, and a square-bracketed suffix is dropped too.
        activity.playerMetadata("icy-genre", "Artist: Song [Live]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Artist", text(R.id.view_main_text_meta_genre));
        assertEquals("Song", text(R.id.view_main_text_meta_title));

        // For icy-name, the trimmed value fills both fields.
        activity.playerMetadata("icy-name", " Station Name ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Station Name", text(R.id.view_main_text_meta_genre));
        assertEquals("Station Name", text(R.id.view_main_text_meta_title));

        // A bitrate key leaves the shown title as it was.
        activity.playerMetadata("icy-br", "128");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Station Name", text(R.id.view_main_text_meta_title));
    }

    @Test
    public void stopClearsCoverNotificationAndService() throws Exception {
        start();
        play(R.id.action_play_webradio);
        waitForText(R.id.view_main_text_meta_title, "Midnight Signal");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(10000, this::coverShown);
        // Clears service starts from playback so that only the stop is counted.
        startedServiceActions();

        tap(R.id.action_play_stop);
        // The stop tap clears the cover, drawer title and notification synchronously. The status
        // text changes later, hence the wait below.
        assertFalse(coverShown());
        assertEquals(WebradioConfig.RadioWasStopped, text(R.id.view_main_text_meta_title_drawer));
        assertNull(notification());
        assertEquals(List.of("com.calteto.streampanel.task.action.stopforeground"), startedServiceActions());
        waitForText(R.id.view_main_text_status, "Stopped");
        assertFalse(activity.findViewById(R.id.view_main_progress).isShown());
    }

    @Test
    public void streamErrorShowsTheDialog() throws Exception {
        withoutPanel();
        // With this stream URL the player reports an error.
        WebradioConfig.RadioStreamserverUrl = "icy://127.0.0.1:8765/stream/99";
        start();
        play(R.id.action_play_webradio);
        waitFor(10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Read right after the dialog appears, so the status is already set by then.
        assertEquals("Stopped after an error", text(R.id.view_main_text_status));
    }

    @Test
    public void phoneCallStopsPlayback() throws Exception {
        start();
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        int[] states = {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK};
        // Each call state is tried from a fresh start.
        for (int state : states) {
            play(R.id.action_play_webradio);
            waitForText(R.id.view_main_text_status, "Buffering…");
            shadowOf(phone).setCallState(state);
            waitForText(R.id.view_main_text_status, "Stopped");
            // Back to idle so that the next round's ringing is a real state change.
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        }
    }

    @Test
    public void volumeKeysAndOutsideChangesMoveTheBar() {
        start();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.seekbar);
        bar.setProgress(3);
        // Moving the bar sets the music volume through its listener.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Volume keys are consumed and move one step each: 3 up to 4, then two presses down to 2.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(4, bar.getProgress());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(2, bar.getProgress());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        shadowOf(audio).setStreamVolume(7);
        // An outside volume change reaches the bar through a content observer on the system
        // settings, not through the key path.
        activity.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, bar.getProgress());
    }

    @Test
    public void shareExitAndBackTwice() {
        start();
        tap(R.id.action_sharing);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(WebradioConfig.RadioSharingTextMainActivity, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onBackPressed();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        // Three seconds on the looper clock let the first press's window lapse, so the second
        // press only starts a new window. The third press, which comes right after, exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A new activity replaces the finished one; only this controller is destroyed after the
        // test.
        start();
        tap(R.id.action_exiting);
        assertTrue(activity.isFinishing());
        // Exiting finishes the activity and also starts the home screen.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void drawerOpensEveryScreen() {
        start();
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_home, R.id.nav_news, R.id.nav_over_us, R.id.nav_moderators, R.id.nav_musicplan,
                R.id.nav_musicbox, R.id.nav_chat, R.id.nav_facebook, R.id.nav_googleplus, R.id.nav_twitter,
                R.id.nav_website, R.id.nav_owner, R.id.nav_privacy};
        // Paired by index with items, so both arrays must keep the same order and length.
        Class<?>[] screens = {MainActivity.class, NewsPage.class, DescriptionPage.class, ModeratorPage.class,
                MusicplanPage.class, MusicboxPage.class, ChatPage.class, FacebookPage.class, GooglePlusPage.class,
                TwitterPage.class, WebsitePage.class, ImpressumPage.class, PrivacyPage.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            // Pops one started intent per item, so each round checks only what that item launched.
            // The home item restarts MainActivity itself.
            Intent next = shadowOf((Activity) activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
