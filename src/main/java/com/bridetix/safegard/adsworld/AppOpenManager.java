/*
 * Loads and shows app-open ads, holding the loaded ad in the static appOpenAd field. The
 * constructor registers the instance with the process lifecycle, so onStart runs each time the app
 * comes to the foreground. onStart shows the held ad when splashState is "StrClosed", no ad is on
 * screen and one is loaded; otherwise it calls fetchAd. fetchAd and loadAd skip loading when an ad
 * is already held, the network is down, or the stored ad unit id is empty.
 */
package com.bridetix.safegard.adsworld;

import android.content.Context;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenFullScreenCallback;

import com.bridetix.safegard.Util.Prefrancemanager;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver {
    /**
     * Shared by every instance and by the static loadAd; within this class it is set back to null
     * only when a fetchAd load fails.
     */
    public static AppOpenAd appOpenAd;
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Prefrancemanager application;

    /**
     * Read by onStart so that a second ad is not shown over one already on screen.
     */
    public static boolean isShowingAd;

    public AppOpenManager(Prefrancemanager myApplication) {
        this.application = myApplication;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Any value other than "StrClosed" (case ignored) makes onStart fetch instead of show.
     */
    public static String splashState = "StrClosed";

    public static void loadAd(final Activity activity) {
        // The ad unit id comes from "USER PREFS", not the vault preferences; a missing key yields
        // "ca", so only an explicitly stored empty string stops loading.
        SharedPreferences settings = activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        if (isAdAvailable() || !Prefrancemanager.isNetworkAvailable(activity) || settings.getString("admappid", "ca").isEmpty()) {
            return;
        }
        // Reset before each attempt, as in fetchAd.
        loadFailed = false;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.
                Log.e("@@AppOpenManager", "Loaded");
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                Log.e("@@AppOpenManager", "Error: " + loadAdError.toString());
                loadFailed = true;
            }
        };
        AppOpenAd.load(activity, settings.getString("admappid", "ca"),
                new AdRequest.Builder().build(), 1, loadCallback);
    }

    public static boolean loadFailed;

    public final void fetchAd() {
        SharedPreferences settings = application.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        // Have unused ad, no need to fetch another.
        if (isAdAvailable() || !Prefrancemanager.isNetworkAvailable(application) || settings.getString("admappid", "ca").isEmpty()) {
            return;
        }

        loadFailed = false;
        Log.e("@@AppOpenManager2", " - " + settings.getString("admappid", "ca"));
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.
                Log.e("@@AppOpenManager", "Loaded");
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                Log.e("@@AppOpenManager", "Error: " + loadAdError.toString());
                appOpenAd = null;
                loadFailed = true;
            }

        };
        // Uses the application context, so no activity is needed; the ad arrives later through
        // loadCallback, and until then appOpenAd stays null, so another onStart may start a
        // further load.
        AppOpenAd.load(
                application, settings.getString("admappid", "ca"),
                new AdRequest.Builder().build(), 1, loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public static boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (splashState.equalsIgnoreCase("StrClosed")) {
            if (!isShowingAd && isAdAvailable()) {
                AppOpenFullScreenCallback fullScreenContentCallback = new AppOpenFullScreenCallback(this);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // Shown with a null activity; the callback set just before receives the
                // full-screen events.
                appOpenAd.show(null);
            } else {
                Log.e("@@SplashBeta", " - fetchAd going");
                fetchAd();
            }
        } else {
            Log.e("@@SplashBeta", " - fetchAd going");
            fetchAd();
        }
    }
}
