package com.google.android.gms.auth;

/** Stand-in for Google Sign-In: Play services missing; the stand-in never raises it. */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    public GooglePlayServicesAvailabilityException(String message) {
        super(message);
    }

    /**
     * Always 0 here; the real exception reports the status code it was given.
     */
    public int getConnectionStatusCode() {
        return 0;
    }
}
