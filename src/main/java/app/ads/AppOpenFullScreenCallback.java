package app.ads;

import android.util.Log;

import com.bridetix.safegard.adsworld.AppOpenManager;

public class AppOpenFullScreenCallback extends e1.g_2 {

    public final AppOpenManager appOpenManager;
    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void g() {
        Log.e("@@AppOpenManager","AdDismissedFullScreenContent");
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
        AppOpenManager.splashState = "StrClosed";
    }

    @Override
    public void h(l4.a_2 adError) {
        // A failed show only resets splashState. appOpenAd and isShowingAd keep their values.
        Log.e("@@AppOpenManager","AdFailedToShowFullScreenContent"+adError.toString());
        AppOpenManager.splashState = "StrClosed";
    }

    @Override
    public void i() {
        Log.e("@@AppOpenManager","AdShowedFullScreenContent");
        // isShowingAd stays true until g runs.
        AppOpenManager.splashState = "StrOpen";
        AppOpenManager.isShowingAd = true;
    }
}
