/*
 * Stand-in for com.amazonaws.mobileconnectors.pinpoint.PinpointManager (AWS Pinpoint analytics):
 * gives the session and analytics clients the app calls. No analytics service is contacted.
 */
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;

public class PinpointManager {
    private final SessionClient sessionClient = new SessionClient();
    private final AnalyticsClient analyticsClient = new AnalyticsClient();

    /**
     * Ignores the configuration that the SDK builds its clients from.
     */
    public PinpointManager(PinpointConfiguration configuration) {
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public AnalyticsClient getAnalyticsClient() {
        return analyticsClient;
    }
}
