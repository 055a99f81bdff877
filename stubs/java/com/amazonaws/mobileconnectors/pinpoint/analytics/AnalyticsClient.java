/*
 * Stand-in for com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient (AWS Pinpoint
 * analytics): no events are recorded, so submitting sends nothing.
 */
package com.amazonaws.mobileconnectors.pinpoint.analytics;

public class AnalyticsClient {

    /**
     * Sends nothing here, while the SDK uploads queued events.
     */
    public void submitEvents() {
    }
}
