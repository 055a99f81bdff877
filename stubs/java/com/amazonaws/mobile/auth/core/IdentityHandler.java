/*
 * Stand-in for com.amazonaws.mobile.auth.core.IdentityHandler (AWS Mobile SDK): the callback
 * that receives the identity id from IdentityManager.getUserID.
 */
package com.amazonaws.mobile.auth.core;

public interface IdentityHandler {

    void onIdentityId(String identityId);

    void handleError(Exception exception);
}
