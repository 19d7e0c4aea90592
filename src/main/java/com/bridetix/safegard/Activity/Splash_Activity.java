/*
 * Shows a fullscreen splash and clears the static app-open and interstitial ad references. After
 * 5000 ms it routes the user onward. A first run, judged by "isFirstTime" in "USER PREFS", goes to
 * StartUpActivity. Otherwise the "Permission" flag in "myPrefs" picks Calculator_Activity or
 * Permission_Activity, and AppOpenManager.splashState is set to "StrClosed" before either launch.
 */
package com.bridetix.safegard.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.bridetix.safegard.Activity.Home.Permission_Activity;
import com.bridetix.safegard.R;
import com.bridetix.safegard.adsworld.AppOpenManager;

import base.BaseActivity;

import app.ads.AdManager;
import ads.NavigationHelper;

public class Splash_Activity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // requestWindowFeature must run before setContentView, which is why it comes first in
            // this block.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_splash);
            try {
                final Splash_Activity activity = this;
                // Both static ad references are cleared before the delayed navigation starts.
                AppOpenManager.appOpenAd = null;
                AdManager.interstitialAd = null;
                // The Handler posts to this thread's looper, so run() executes on the UI thread
                // after the 5000 ms delay.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // A splash closed by back during the delay routes nowhere.
                        if (activity.isFinishing()) return;
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
                        sharedPreferences.edit();
                        // The default of true means a missing key counts as a first run.
                        if (sharedPreferences.getBoolean("isFirstTime", true)) {
                            AppOpenManager.splashState = "StrClosed";
                            NavigationHelper.launch(Splash_Activity.this, StartUpActivity.class, StartUpActivity.class);
                            return;
                        }
                        // The permission flag lives in a separate preferences file, read through
                        // the application context, and it defaults to false.
                        boolean isPermission = activity.getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getBoolean("Permission", false);
                        AppOpenManager.splashState = "StrClosed";
                        if (isPermission) {
                            NavigationHelper.launch(Splash_Activity.this, Calculator_Activity.class, Calculator_Activity.class);
                        } else {
                            NavigationHelper.launch(Splash_Activity.this, Permission_Activity.class, Permission_Activity.class);
                        }
                    }
                }, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
