/*
 * Stand-in for com.amazonaws.auth.AWSCredentialsProvider (AWS SDK for Android): only the type,
 * which the app passes from AWSMobileClient to PinpointConfiguration. No credentials exist here.
 */
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
