/*
 * Stand-in for com.amazonaws.mobile.client.AWSMobileClient (AWS Mobile SDK): the singleton the
 * app initializes and takes its credentials provider and configuration from. No network:
 * initialize(...).execute() completes at once through the handler.
 */
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private final AWSCredentialsProvider credentialsProvider = new AWSCredentialsProvider() {
    };
    private final AWSConfiguration configuration = new AWSConfiguration();

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    /** Returns the pending start-up; its execute() calls the handler's onComplete. */
    public Startup initialize(Context context, AWSStartupHandler handler) {
        // The context is ignored here, while the SDK loads its configuration through it.
        return new Startup(handler);
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }

    public static class Startup {
        private final AWSStartupHandler handler;

        Startup(AWSStartupHandler handler) {
            this.handler = handler;
        }

        public void execute() {
            handler.onComplete(new AWSStartupResult());
        }
    }
}
