package com.calteto.streampanel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: not a test, and not run with the suite.
 * `mvn -q test -Dtest=Launcher` brings up the stand-in servers, opens MainActivity, plays the first
 * station from its options menu for about half a minute while printing what the main screen
 * shows, then stops the station; the servers end with the JVM.
 */
public class Launcher extends AppTestBase {

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the work posted during setup before the menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_play_webradio, 0);

        String shown = "";
        // Bounded by 30000 ms of real time. Each pass also advances the looper clock by 100 ms, so
        // delayed work such as the station start comes due.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String now = screen(activity);
            // Prints only on a change, so the output has one line per change of the screen.
            if (!now.equals(shown)) {
                System.out.println(now);
                shown = now;
            }
        }
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_play_stop, 0);
        // Gives background threads real time to finish stopping before the looper runs what they
        // posted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(screen(activity));
        // Runs the rest of the lifecycle so the activity releases what it holds.
        controller.pause().stop().destroy();
    }

    private static String screen(MainActivity activity) {
        ImageView logo = (ImageView) activity.findViewById(R.id.logo);
        // A cover counts as shown only for a bitmap drawable that holds a non-null bitmap.
        boolean cover = logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap() != null;
        // The meta_genre view carries the artist part of the metadata, hence the label.
        return "status: " + text(activity, R.id.view_main_text_status)
                + " | title: " + text(activity, R.id.view_main_text_meta_title)
                + " | artist: " + text(activity, R.id.view_main_text_meta_genre)
                + " | cover: " + (cover ? "shown" : "none");
    }

    private static CharSequence text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
