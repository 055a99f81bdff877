/*
 * Stand-in for com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient (AWS Pinpoint
 * analytics): sessions start and stop locally; nothing is sent.
 */
package com.amazonaws.mobileconnectors.pinpoint.analytics;

public class SessionClient {
    private boolean active;

    /**
     * Only sets a flag here, while the SDK also records session events.
     */
    public synchronized void startSession() {
        active = true;
    }

    public synchronized void stopSession() {
        active = false;
    }
}
