/*
 * Starts the local Python test servers under stubs/servers at most once per JVM and snapshots the
 * public fields of WebradioConfig before each test, writing them back afterwards. It also provides
 * a real-time wait that keeps running the Robolectric main looper. A server already listening on
 * port 8765 is reused instead of being started again.
 */
package com.calteto.streampanel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteto.streampanel.config.WebradioConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Starts the stand-in servers of stubs/servers once for the test JVM and puts WebradioConfig
 * back after each test, since the app's classes (GetJsonResults among them) change it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Shared by every test in the JVM. It is destroyed only by the shutdown hook, not after each
     * test.
     */
    private static Process servers;
    /**
     * JUnit makes a fresh instance per test, so each test gets its own snapshot of the config.
     */
    private final Map<Field, Object> config = new HashMap<>();

    @Before
    public void startServersAndKeepConfig() throws Exception {
        // The snapshot is taken after the servers are up. Every public field is read with
        // get(null), that is, as a static field.
        startServers();
        for (Field f : WebradioConfig.class.getFields()) {
            config.put(f, f.get(null));
        }
    }

    @After
    public void restoreConfig() throws Exception {
        for (Map.Entry<Field, Object> e : config.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    /**
     * Synchronized so that concurrent callers cannot launch two server processes.
     */
    static synchronized void startServers() throws Exception {
        if (listening()) {
            return;
        }
        // inheritIO sends the script's output to the test console.
        servers = new ProcessBuilder("python3", "stubs/servers/standin.py", "--quiet").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                servers.destroy();
            }
        });
        // Polls up to 100 times, 100 ms apart, so about 10 s. If the port never opens, this
        // returns without an error and the tests fail later.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        // Connecting and closing at once is only a probe; success means something accepts
        // connections on that port.
        try (Socket s = new Socket("127.0.0.1", 8765)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for at most timeoutMs of real time. */
    static void waitFor(long timeoutMs, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked first, so a condition that already holds returns without
        // sleeping. With a 15000 ms timeout, that is about 300 rounds.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            Thread.sleep(50);
            // The real sleep lets background threads progress, and idle() then runs whatever they
            // posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
