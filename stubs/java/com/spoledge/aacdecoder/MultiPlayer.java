/*
 * Stand-in for com.spoledge.aacdecoder.MultiPlayer (aacdecoder-android): a small stream client.
 * On its own thread it connects to the URL asking for ICY metadata, reports the icy-* response
 * headers and each new in-stream StreamTitle through playerMetadata, and reports the buffer fill
 * (bytes read turned into milliseconds at icy-br kbit/s) through playerPCMFeedBuffer.
 * Nothing is decoded and no audio device is opened: the audio bytes are read and dropped, and
 * playerAudioTrackCreated is never called.
 */
package com.spoledge.aacdecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MultiPlayer {
    private static final int REPORT_INTERVAL_MS = 250;

    private final PlayerCallback callback;
    private final int audioBufferCapacityMs;
    private volatile boolean stopped;
    private volatile InputStream stream;
    private volatile URLConnection connection;

    /**
     * decodeBufferCapacityMs is ignored here, while the library sizes its decode buffer from it.
     */
    public MultiPlayer(PlayerCallback callback, int audioBufferCapacityMs, int decodeBufferCapacityMs) {
        this.callback = callback;
        this.audioBufferCapacityMs = audioBufferCapacityMs;
    }

    /** Starts reading the stream on a new thread and returns at once. */
    public void playAsync(final String url) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                play(url);
            }
        }, "MultiPlayer");
        t.setDaemon(true);
        t.start();
    }

    /** Closes the stream; the player thread then ends and calls playerStopped. */
    public void stop() {
        stopped = true;
        closeQuietly();
    }

    private void closeQuietly() {
        InputStream s = stream;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        URLConnection c = connection;
        if (c instanceof HttpURLConnection) ((HttpURLConnection) c).disconnect();
    }

    private void play(String url) {
        try {
            connectAndRead(url);
        } catch (Throwable t) {
            if (!stopped) {
                callback.playerException(t);
                return;
            }
        } finally {
            closeQuietly();
        }
        // Always passes 100 here, where the library reports its measured decoding performance.
        callback.playerStopped(100);
    }

    private void connectAndRead(String url) throws IOException {
        URLConnection conn = new URL(url).openConnection();
        connection = conn;
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        if (conn instanceof HttpURLConnection) conn.setRequestProperty("Icy-MetaData", "1");
        conn.connect();
        stream = conn.getInputStream();
        if (stopped) return;
        callback.playerStarted();

        int metaint = 0;
        int kbps = 128;
        for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
            if (e.getKey() == null || e.getValue().isEmpty()) continue;
            String key = e.getKey().toLowerCase(Locale.ROOT);
            if (!key.startsWith("icy-")) continue;
            String value = e.getValue().get(e.getValue().size() - 1);
            if (key.equals("icy-metaint")) metaint = parseInt(value, 0);
            if (key.equals("icy-br")) kbps = parseInt(value.split(",")[0], 128);
            callback.playerMetadata(key, value);
        }
        read(stream, metaint, kbps > 0 ? kbps : 128);
    }

    /** Reads until the end or stop(), dropping audio and parsing the metadata blocks. */
    private void read(InputStream in, int metaint, int kbps) throws IOException {
        byte[] buf = new byte[4096];
        long audioBytes = 0;
        int untilMeta = metaint;
        long lastReport = 0;
        boolean filled = false;
        String lastTitle = null;
        while (!stopped) {
            int want = metaint > 0 ? Math.min(buf.length, untilMeta) : buf.length;
            int n = in.read(buf, 0, want);
            if (n < 0) return;
            audioBytes += n;
            long now = System.currentTimeMillis();
            if (now - lastReport >= REPORT_INTERVAL_MS) {
                lastReport = now;
                int ms = (int) Math.min(audioBufferCapacityMs, audioBytes * 8 / kbps);
                filled |= ms >= audioBufferCapacityMs;
                callback.playerPCMFeedBuffer(filled, ms, audioBufferCapacityMs);
            }
            if (metaint <= 0 || (untilMeta -= n) > 0) continue;
            untilMeta = metaint;
            int len = in.read() * 16;
            if (len < 0) return;
            byte[] meta = new byte[len];
            for (int off = 0; off < len; ) {
                int r = in.read(meta, off, len - off);
                if (r < 0) return;
                off += r;
            }
            String title = streamTitle(new String(meta, StandardCharsets.UTF_8));
            if (title != null && !title.equals(lastTitle) && !stopped) {
                lastTitle = title;
                callback.playerMetadata("StreamTitle", title);
            }
        }
    }

    /** Takes the value of StreamTitle='...'; from a metadata block, or null when absent. */
    static String streamTitle(String meta) {
        int start = meta.indexOf("StreamTitle='");
        if (start < 0) return null;
        start += "StreamTitle='".length();
        int end = meta.indexOf("';", start);
        if (end < 0) end = meta.lastIndexOf('\'');
        if (end < start) end = meta.length();
        return meta.substring(start, end).replace("\0", "").trim();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
