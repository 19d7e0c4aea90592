/*
 * Declares none of the real NativeAd's methods, such as getHeadline or destroy.
 */
package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads: a native ad; none is ever loaded. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
