package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * Stand-in for Google Sign-In. The signed-in account is the one the Java system property
 * "signin.account" names; unset means signed out.
 */
public class GoogleSignIn {
    /**
     * The context is ignored here; Google Sign-In reads its saved sign-in state through it.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = System.getProperty("signin.account");
        return email == null || email.isEmpty() ? null : new GoogleSignInAccount(email);
    }
}
