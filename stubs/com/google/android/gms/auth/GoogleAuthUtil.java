package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google Sign-In's token source, which google-api-client-android calls: an account gets
 * a token only while it is the signed-in one.
 */
public class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || !account.getAccount().name.equals(accountName)) {
            throw new GoogleAuthException("Not signed in: " + accountName);
        }
        return "token-" + accountName;
    }

    /**
     * Empty here, while Google Play services removes the token from its cache.
     */
    public static void clearToken(Context context, String token) {
    }
}
