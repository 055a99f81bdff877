/*
 * Stand-in for com.amazonaws.mobile.auth.core.IdentityManager (AWS Mobile SDK sign-in): no
 * network and no Cognito; the identity id is made locally, once per process.
 */
package com.amazonaws.mobile.auth.core;

import java.util.UUID;

public class IdentityManager {
    private static final IdentityManager DEFAULT = new IdentityManager();

    private final String identityId = "local:" + UUID.randomUUID();

    public static IdentityManager getDefaultIdentityManager() {
        return DEFAULT;
    }

    /** Hands the local identity id to the handler at once, on the calling thread. */
    public void getUserID(IdentityHandler handler) {
        handler.onIdentityId(identityId);
    }

    /**
     * Never null here. The SDK gives null before an id has been fetched.
     */
    public String getCachedUserID() {
        return identityId;
    }
}
