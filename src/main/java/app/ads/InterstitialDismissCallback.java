package app.ads;

import android.util.Log;

/**
 * Both a failed show and a dismissal close the loading dialog and resume the waiting caller.
 */
public class InterstitialDismissCallback extends e1.g_2 {
    @Override
    public void h(l4.a_2 adError) {
        Log.e("failedtoloadd", "onAdShowedFullScreenContent:     AAAAAAAAAA" + adError.b);
        AdManager.loadingDialog.dismiss();
        AdManager.dismissCallback.onDismiss();
    }

    public InterstitialDismissCallback(v4.b_2 loadCallback) {}

    @Override
    public void g() {
        AdManager.loadingDialog.dismiss();
        AdManager.dismissCallback.onDismiss();
        Log.e("showdialogadmobadsimpAG","The ad was dismissed." + " inter is null = " + (AdManager.interstitialAd==null));
    }

    @Override
    public void i() {
        // Clearing the shared ad makes the next interval hit in showInterstitialAd load a fresh
        // one.
        AdManager.interstitialAd = null;
    }

}
