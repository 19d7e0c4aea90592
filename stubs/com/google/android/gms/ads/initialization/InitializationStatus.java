package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads: the result of initialisation. */
public class InitializationStatus {
}
