/*
 * Stand-in for com.spoledge.aacdecoder.PlayerCallback (aacdecoder-android): the callbacks a
 * player reports to. Only the six callbacks that MainActivity implements, with its signatures.
 */
package com.spoledge.aacdecoder;

import android.media.AudioTrack;

public interface PlayerCallback {

    /** Called when the player has connected and starts reading the stream. */
    void playerStarted();

    /**
     * Reports the buffer fill while the stream is read.
     *
     * @param isPlaying true once the buffer has been filled once
     * @param audioBufferSizeMs the buffered audio in milliseconds (at most the capacity)
     * @param audioBufferCapacityMs the buffer capacity in milliseconds
     */
    void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs, int audioBufferCapacityMs);

    /** Called once after stop() or when the stream ends. */
    void playerStopped(int perf);

    /** Called when connecting or reading fails (not when stop() closed the stream). */
    void playerException(Throwable t);

    /** Reports an icy-* response header or an in-stream "StreamTitle". */
    void playerMetadata(String key, String value);

    /** Would report the audio device; the stand-in has none and never calls it. */
    void playerAudioTrackCreated(AudioTrack audioTrack);
}
