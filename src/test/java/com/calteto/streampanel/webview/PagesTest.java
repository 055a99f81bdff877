/*
 * Runs every drawer page activity under Robolectric and checks it against WebradioConfig's static
 * fields, which the tests rewrite by reflection before a page starts. check takes one page through
 * a fixed journey: what its WebView loaded, its drawer header, each drawer item's title and target
 * screen, the toolbar's share, home and exit actions, and Back with an open drawer and with
 * WebView history. The helpers start an activity with the main looper drained, fetch the toolbar
 * or drawer menu, fire a menu item and return the intent it started, and press Back. Separate
 * tests cover show flags that hide drawer items, and the Facebook and Twitter app intents with
 * their fallback.
 */
package com.calteto.streampanel.webview;

import static com.calteto.streampanel.config.WebradioConfig.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calteto.streampanel.AppTestBase;
import com.calteto.streampanel.MainActivity;
import com.calteto.streampanel.R;
import com.calteto.streampanel.config.WebradioConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The twelve drawer pages: each page is its own copy of the code, so each is run whole. */
public class PagesTest extends AppTestBase {

    /**
     * NAV, SCREENS and ITEMS are matched by index: NAV[i] must open SCREENS[i]. ITEMS has one
     * entry fewer, so index 12, the privacy item, has no config name.
     */
    private static final int[] NAV = {R.id.nav_home, R.id.nav_news, R.id.nav_over_us, R.id.nav_moderators,
            R.id.nav_musicplan, R.id.nav_musicbox, R.id.nav_chat, R.id.nav_facebook, R.id.nav_googleplus,
            R.id.nav_twitter, R.id.nav_website, R.id.nav_owner, R.id.nav_privacy};
    private static final Class<?>[] SCREENS = {MainActivity.class, NewsPage.class, DescriptionPage.class,
            ModeratorPage.class, MusicplanPage.class, MusicboxPage.class, ChatPage.class, FacebookPage.class,
            GooglePlusPage.class, TwitterPage.class, WebsitePage.class, ImpressumPage.class, PrivacyPage.class};
    /** The config names of the drawer items in NAV order; the privacy item has no flags. */
    private static final String[] ITEMS = {"Home", "News", "Description", "Moderator", "Musicplan", "Musicbox",
            "Chat", "Facebook", "GooglePlus", "Twitter", "Website", "Impressum"};

    @Test
    public void facebookPage() throws Exception {
        check(FacebookPage.class, RadioFacebookURL, R.id.drawer_facebook_title, RadioFacebookTitle,
                R.id.drawer_facebook_desc, RadioFacebookDesc, RadioSharingTextFacebookPage);
    }

    @Test
    public void googlePlusPage() throws Exception {
        check(GooglePlusPage.class, RadioGooglePlusURL, R.id.drawer_googleplus_title, RadioGooglePlusTitle,
                R.id.drawer_googleplus_desc, RadioGooglePlusDesc, RadioSharingTextGooglePlusPage);
    }

    @Test
    public void moderatorPage() throws Exception {
        check(ModeratorPage.class, RadioModeratorURL, R.id.drawer_moderator_title, RadioModeratorTitle,
                R.id.drawer_moderator_desc, RadioModeratorDesc, RadioSharingTextModeratorPage);
    }

    @Test
    public void musicboxPage() throws Exception {
        check(MusicboxPage.class, RadioMusicboxURL, R.id.drawer_musicbox_title, RadioMusicboxTitle,
                R.id.drawer_musicbox_desc, RadioMusicboxDesc, RadioSharingTextMusicboxPage);
    }

    @Test
    public void musicplanPage() throws Exception {
        check(MusicplanPage.class, RadioMusicplanURL, R.id.drawer_musicplan_title, RadioMusicplanTitle,
                R.id.drawer_musicplan_desc, RadioMusicplanDesc, RadioSharingTextMusicplanPage);
    }

    @Test
    public void privacyPage() throws Exception {
        // Zero ids and nulls make check skip the header asserts and expect no share item in the
        // options menu.
        check(PrivacyPage.class, RadioPrivacyURL, 0, null, 0, null, null);
    }

    @Test
    public void twitterPage() throws Exception {
        check(TwitterPage.class, RadioTwitterURL, R.id.drawer_twitter_title, RadioTwitterTitle,
                R.id.drawer_twitter_desc, RadioTwitterDesc, RadioSharingTextTwitterPage);
    }

    @Test
    public void newsPage() throws Exception {
        check(NewsPage.class, RadioNewsURL, R.id.drawer_news_title, RadioNewsTitle,
                R.id.drawer_news_desc, RadioNewsDesc, RadioSharingTextNewsPage);
    }

    @Test
    public void descriptionPage() throws Exception {
        // The description page shows its text as data rather than a URL, so the expected load is
        // RadioDescriptionDesc itself.
        check(DescriptionPage.class, RadioDescriptionDesc, R.id.drawer_description_title, RadioDescriptionTitle,
                R.id.drawer_description_desc, RadioDescriptionDesc, RadioSharingTextDescriptionPage);
    }

    @Test
    public void chatPage() throws Exception {
        check(ChatPage.class, RadioChatURL, R.id.drawer_chat_title, RadioChatTitle,
                R.id.drawer_chat_desc, RadioChatDesc, RadioSharingTextChatPage);
    }

    @Test
    public void websitePage() throws Exception {
        check(WebsitePage.class, RadioWebsiteURL, R.id.drawer_website_title, RadioWebsiteTitle,
                R.id.drawer_website_desc, RadioWebsiteDesc, RadioSharingTextWebsitePage);
    }

    @Test
    public void impressumPage() throws Exception {
        check(ImpressumPage.class, RadioImpressumURL, R.id.drawer_impressum_title, RadioImpressumTitle,
                R.id.drawer_impressum_desc, RadioImpressumDesc, RadioSharingTextImpressumPage);
    }

    /**
     * One page as a user meets it: the page loaded, the header, every drawer item renamed by its
     * flags and opening its screen, share and home, Back through a followed link and out, Exit.
     */
    private void check(Class<? extends Activity> page, String loaded, int titleId, String title,
                       int descId, String desc, String share) throws Exception {
        // set works by reflection, so a misspelt field name throws NoSuchFieldException and fails
        // the test. Each of the twelve named items is renamed to its name plus "!"; for example,
        // RadioNewsItemName becomes "News!".
        for (String item : ITEMS) {
            set("Radio" + item + "RenameItem", "YES");
            set("Radio" + item + "ItemName", item + "!");
        }
        Activity a = start(page);
        WebView web = (WebView) a.findViewById(R.id.content_webview);
        ShadowWebView sw = shadowOf(web);
        // Only DescriptionPage is compared by the data of its last loadDataWithBaseURL call; every
        // other page is compared by its last loaded URL.
        assertEquals(loaded, page == DescriptionPage.class ? sw.getLastLoadDataWithBaseURL().data : sw.getLastLoadedUrl());
        // A titleId of 0 marks a page whose header text is not checked.
        if (titleId != 0) {
            View header = ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0);
            assertEquals(title, ((TextView) header.findViewById(titleId)).getText().toString());
            assertEquals(desc, ((TextView) header.findViewById(descId)).getText().toString());
        }

        Menu drawer = drawer(a);
        for (int i = 0; i < NAV.length; i++) {
            // Index 1 must read "News!", while index 12 has no ITEMS entry and must keep
            // "Privacy". Tapping each item must start SCREENS[i], which is MainActivity for home.
            assertEquals(i < ITEMS.length ? ITEMS[i] + "!" : "Privacy", drawer.findItem(NAV[i]).getTitle().toString());
            assertEquals(SCREENS[i].getName(), tap(a, drawer, NAV[i]).getComponent().getClassName());
        }

        Menu options = options(a);
        // A page with no sharing text must not offer the share action at all.
        if (share == null) {
            assertNull(options.findItem(R.id.action_sharing));
        } else {
            Intent chooser = tap(a, options, R.id.action_sharing);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the actual send intent as EXTRA_INTENT, and that intent's
            // EXTRA_TEXT must be the page's sharing text.
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(share, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        assertEquals(MainActivity.class.getName(), tap(a, options, R.id.action_home).getComponent().getClassName());

        // Back with the drawer open closes the drawer and stays on the page.
        DrawerLayout layout = (DrawerLayout) a.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open before Back is pressed.
        layout.openDrawer(GravityCompat.START, false);
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        // Back is sent as a full down and up pair through dispatchKeyEvent, then a second of
        // looper time is run so the drawer's close can proceed.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout.computeScroll(); // the frame that ends the drawer's slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());

        // The page's WebViewClient must claim the link and load it in the same WebView. Pushing
        // the start URL and then the link leaves two history entries, so goBack is possible.
        String link = "https://www.example.org/followed";
        sw.pushEntryToHistory(loaded);
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, sw.getLastLoadedUrl());
        sw.pushEntryToHistory(link);
        // The first Back must step the WebView back and keep the page open. The second must not
        // call goBack again, so the count stays 1, and must finish the page instead.
        back(a);
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(a.isFinishing());
        back(a);
        assertEquals(1, sw.getGoBackInvocations());
        assertTrue(a.isFinishing());

        // A fresh instance is needed because the first is finishing. Exit must start an intent
        // with CATEGORY_HOME and finish the page.
        Activity b = start(page);
        assertTrue(tap(b, options(b), R.id.action_exiting).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(b.isFinishing());
    }

    /** Show "NO" hides; home and privacy have no show flag; renaming needs show exactly "YES" and rename "YES". */
    @Test
    public void showFlagsHideDrawerItemsOnEveryPage() throws Exception {
        // Starts at index 1, so home's flags stay untouched; every other named item is hidden,
        // with rename on.
        for (int i = 1; i < ITEMS.length; i++) {
            set("Radio" + ITEMS[i] + "ShowItem", "NO");
            set("Radio" + ITEMS[i] + "RenameItem", "YES");
        }
        // Home gets a new name but has no show flag, so it must stay "Home". Chat gets a lowercase
        // "yes": it must stay visible, since only "NO" hides, yet keep "Chat", since renaming
        // needs exactly "YES".
        RadioHomeItemName = "Start";
        RadioChatShowItem = "yes";
        RadioChatItemName = "Talk";
        // Starting from p = 1 skips MainActivity, so only the twelve page classes are checked.
        for (int p = 1; p < SCREENS.length; p++) {
            Menu drawer = drawer(start(SCREENS[p].asSubclass(Activity.class)));
            for (int i = 0; i < NAV.length; i++) {
                // Home, chat and privacy are the only items expected to stay visible.
                boolean shown = NAV[i] == R.id.nav_home || NAV[i] == R.id.nav_chat || NAV[i] == R.id.nav_privacy;
                assertEquals(SCREENS[p].getSimpleName() + " item " + i, shown, drawer.findItem(NAV[i]).isVisible());
            }
            assertEquals("Home", drawer.findItem(R.id.nav_home).getTitle().toString());
            assertEquals("Chat", drawer.findItem(R.id.nav_chat).getTitle().toString());
        }
    }

    @Test
    public void facebookAndTwitterOpenTheirAppOrFallBackToThePage() {
        Activity fb = start(FacebookPage.class);
        Activity tw = start(TwitterPage.class);
        Intent app = tap(fb, options(fb), R.id.action_fb_inapp);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("fb://page/" + RadioFacebookAppURL, app.getDataString());
        app = tap(tw, options(tw), R.id.action_tw_inapp);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("twitter://user?screen_name=" + RadioTwitterAppURL, app.getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, as these app schemes do here. Each page is then expected to fall back
        // to starting itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(FacebookPage.class.getName(), tap(fb, options(fb), R.id.action_fb_inapp).getComponent().getClassName());
        assertEquals(TwitterPage.class.getName(), tap(tw, options(tw), R.id.action_tw_inapp).getComponent().getClassName());
    }

    private static Activity start(Class<? extends Activity> page) {
        // setup() takes the activity through create, start, resume and visible; idling the main
        // looper then runs any work the page posted while starting.
        Activity a = Robolectric.buildActivity(page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Menu options(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    private static Menu drawer(Activity a) {
        return ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
    }

    /** Chooses the item as a tap would and returns the activity it started. */
    private static Intent tap(Activity a, Menu menu, int id) {
        // The item must report itself handled. The result is the next started activity the shadow
        // recorded, or null if none was started.
        assertTrue(menu.performIdentifierAction(id, 0));
        return shadowOf(a).getNextStartedActivity();
    }

    private static void back(Activity a) {
        // Calls onKeyDown directly rather than dispatchKeyEvent, and requires the page to report
        // Back as consumed in both of its cases.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    private static void set(String field, String value) throws Exception {
        // Writes a public static String field of WebradioConfig by name. The new value stays in
        // the class for any later code in the same run.
        WebradioConfig.class.getField(field).set(null, value);
    }
}
