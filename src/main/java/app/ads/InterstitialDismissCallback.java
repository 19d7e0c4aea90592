/*
 * Attached by AdManager to a shown interstitial. Closing the ad, or failing to show it, closes
 * AdManager's loading dialog and runs its stored DismissCallback, while showing the ad clears the
 * cached one so the next scheduled call loads a new ad.
 */
package app.ads;

import android.util.Log;

public class InterstitialDismissCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        Log.e("failedtoloadd", "onAdShowedFullScreenContent:     AAAAAAAAAA" + adError.getMessage());
        AdManager.loadingDialog.dismiss();
        AdManager.dismissCallback.onDismiss();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.loadingDialog.dismiss();
        AdManager.dismissCallback.onDismiss();
        Log.e("showdialogadmobadsimpAG","The ad was dismissed." + " inter is null = " + (AdManager.interstitialAd==null));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.interstitialAd = null;
    }

}
