package com.google.android.gms.auth;

import android.content.Intent;

/** Stand-in for Google Sign-In: a token failure the user could resolve; the stand-in never raises it. */
public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(String message) {
        super(message);
    }

    /**
     * Always null here; the real exception returns the intent that resolves it.
     */
    public Intent getIntent() {
        return null;
    }
}
