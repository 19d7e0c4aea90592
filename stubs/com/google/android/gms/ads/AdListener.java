package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: the listener of an AdLoader. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
