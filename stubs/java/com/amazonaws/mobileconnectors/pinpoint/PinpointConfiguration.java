/*
 * Stand-in for com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration (AWS Pinpoint
 * analytics): holds what the app passes in; nothing reads it.
 */
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public class PinpointConfiguration {
    final Context context;
    final AWSCredentialsProvider credentialsProvider;
    final AWSConfiguration configuration;

    public PinpointConfiguration(Context context, AWSCredentialsProvider credentialsProvider,
                                 AWSConfiguration configuration) {
        this.context = context;
        this.credentialsProvider = credentialsProvider;
        this.configuration = configuration;
    }
}
