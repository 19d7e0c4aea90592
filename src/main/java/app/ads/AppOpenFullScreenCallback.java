/*
 * Updates AppOpenManager's static state as an app-open ad moves through its full-screen events,
 * without notifying any listener. On dismissal it clears the held ad and the showing flag, asks
 * the stored manager instance to fetch another ad and sets splashState to "StrClosed". A failure
 * to show only sets "StrClosed".
 */
package app.ads;

import android.util.Log;

import com.bridetix.safegard.adsworld.AppOpenManager;

public class AppOpenFullScreenCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    public final AppOpenManager appOpenManager;
    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("@@AppOpenManager","AdDismissedFullScreenContent");
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
        AppOpenManager.splashState = "StrClosed";
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        Log.e("@@AppOpenManager","AdFailedToShowFullScreenContent"+adError.toString());
        AppOpenManager.splashState = "StrClosed";
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("@@AppOpenManager","AdShowedFullScreenContent");
        // isShowingAd stays true until the ad is dismissed.
        AppOpenManager.splashState = "StrOpen";
        AppOpenManager.isShowingAd = true;
    }
}
