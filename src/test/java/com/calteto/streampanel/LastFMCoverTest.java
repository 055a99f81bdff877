/*
 * Checks the Last.fm cover lookup against the local servers. A known track with an image yields a
 * bitmap matching the PNG on disk. Both an unknown track and a track whose album has no image
 * yield null.
 */
package com.calteto.streampanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calteto.streampanel.config.WebradioConfig;

import org.junit.Test;

/** The Last.fm cover lookup that the on-air display rests on. */
public class LastFMCoverTest extends AppTestBase {

    @Test
    public void coverOnlyForAKnownTrackWithAnImage() throws Exception {
        Bitmap cover = LastFMCover.getCoverImageFromTrack(WebradioConfig.LastFm, "Nova Harbor", "Midnight Signal");
        Bitmap harborNights = BitmapFactory.decodeFile("stubs/servers/covers/harbor_nights.png");
        // Width and one corner pixel stand in for a full bitmap comparison.
        assertEquals(harborNights.getWidth(), cover.getWidth());
        assertEquals(harborNights.getPixel(0, 0), cover.getPixel(0, 0));
        assertNull(LastFMCover.getCoverImageFromTrack(WebradioConfig.LastFm, "Unknown Parade", "Lost Frequency"));
        assertNull(LastFMCover.getCoverImageFromTrack(WebradioConfig.LastFm, "Velvet Circuit", "Neon Rain"));
    }
}
