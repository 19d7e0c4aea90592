/*
 * Handles the full-screen events of an app-open ad shown from an activity by updating
 * AppOpenManager's static state. On dismissal it clears the held ad and the showing flag, starts
 * loading the next ad with the stored activity, sets splashState to "StrClosed" and notifies the
 * listener. A failure to show only sets "StrClosed" and notifies, and showing sets "StrOpen" and
 * the showing flag.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.bridetix.safegard.adsworld.AppOpenManager;

public class AppOpenActivityCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final AppOpenAdListener callback;
    public final Activity activity;

    public AppOpenActivityCallback(Activity activity, AppOpenAdListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("@@AppOpenManager","AdDismissedFullScreenContent");
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.loadAd(activity);
        AppOpenManager.splashState = "StrClosed";
        callback.onAdComplete();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        Log.e("@@AppOpenManager","AdFailedToShowFullScreenContent"+adError.toString());
        AppOpenManager.splashState = "StrClosed";
        callback.onAdComplete();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("@@AppOpenManager","AdShowedFullScreenContent");
        AppOpenManager.splashState = "StrOpen";
        AppOpenManager.isShowingAd = true;
    }

}
