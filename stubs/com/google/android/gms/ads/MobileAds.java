package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: the SDK's global entry point. */
public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
