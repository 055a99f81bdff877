/*
 * Stand-in for com.amazonaws.mobile.config.AWSConfiguration (AWS Mobile SDK): only the type,
 * which the app passes from AWSMobileClient to PinpointConfiguration. It holds no settings.
 */
package com.amazonaws.mobile.config;

public class AWSConfiguration {
}
