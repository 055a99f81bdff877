/*
 * Stand-in for com.amazonaws.mobile.client.AWSStartupResult (AWS Mobile SDK): the result passed
 * to AWSStartupHandler.onComplete. The app reads nothing from it.
 */
package com.amazonaws.mobile.client;

public class AWSStartupResult {
}
