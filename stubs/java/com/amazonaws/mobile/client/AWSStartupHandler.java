/*
 * Stand-in for com.amazonaws.mobile.client.AWSStartupHandler (AWS Mobile SDK): the callback run
 * when AWSMobileClient's initialization completes.
 */
package com.amazonaws.mobile.client;

public interface AWSStartupHandler {

    void onComplete(AWSStartupResult awsStartupResult);
}
