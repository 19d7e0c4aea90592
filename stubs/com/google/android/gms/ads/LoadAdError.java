package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: the error of a failed load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Every load of the stand-in ends here: no ad is ever served. */
    public static void reportNoFill(final AdLoadFailure failure) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                failure.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show (stand-in)."));
            }
        });
    }

    /** What the stand-in calls back on a failed load. */
    public interface AdLoadFailure {
        void onAdFailedToLoad(LoadAdError error);
    }
}
