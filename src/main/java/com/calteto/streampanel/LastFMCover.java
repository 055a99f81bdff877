/*
 * Fetches a track's album cover in two blocking HTTP GETs: first the track.getInfo JSON from the
 * configured endpoint, then the image file whose URL that JSON names, which is decoded into a
 * Bitmap. Android rejects network calls on the main thread, so this has to run on a worker thread.
 */
package com.calteto.streampanel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calteto.streampanel.config.WebradioConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Looks up a track's album cover with Last.fm's track.getInfo at WebradioConfig.LastFmApiURL.
 */
public class LastFMCover {

    /**
     * Set separately for connecting and for reading on both connections, so one call can wait
     * several times this long in the worst case.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Returns the largest album image that Last.fm names for the track, or null when the answer is
     * an error or names no image. A failed request throws.
     */
    public static Bitmap getCoverImageFromTrack(String apiKey, String artist, String track) throws Exception {
        // Each value is URL-encoded, so an artist "Rock & Roll" is sent as Rock+%26+Roll. A query
        // starting with '?' is appended here, so LastFmApiURL must not carry a query of its own.
        String url = WebradioConfig.LastFmApiURL
                + "?method=track.getInfo&api_key=" + URLEncoder.encode(apiKey, "UTF-8")
                + "&artist=" + URLEncoder.encode(artist, "UTF-8")
                + "&track=" + URLEncoder.encode(track, "UTF-8")
                + "&format=json";

        StringBuilder body = new StringBuilder();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Any status other than 200 gives null instead of an exception, and the finally block
            // still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
        } finally {
            connection.disconnect();
        }

        // A missing track, album or image key gives null through the opt getters, so any gap ends
        // at the null return below. A body that is not valid JSON throws instead.
        JSONObject trackInfo = new JSONObject(body.toString()).optJSONObject("track");
        JSONObject album = trackInfo != null ? trackInfo.optJSONObject("album") : null;
        JSONArray images = album != null ? album.optJSONArray("image") : null;
        if (images == null) {
            return null;
        }
        String imageUrl = "";
        // Keeps the last entry with a non-empty #text. For entries "a", "" and "c" in that order
        // it picks "c", and an entry that is not an object is skipped.
        for (int i = 0; i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            if (image != null && !image.optString("#text").isEmpty()) {
                imageUrl = image.optString("#text");
            }
        }
        if (imageUrl.isEmpty()) {
            return null;
        }

        HttpURLConnection imageConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
        imageConnection.setConnectTimeout(TIMEOUT_MS);
        imageConnection.setReadTimeout(TIMEOUT_MS);
        try {
            // decodeStream returns null if the bytes are not a decodable image. An HTTP error
            // status on this request surfaces as an IOException from getInputStream.
            return BitmapFactory.decodeStream(imageConnection.getInputStream());
        } finally {
            imageConnection.disconnect();
        }
    }
}
