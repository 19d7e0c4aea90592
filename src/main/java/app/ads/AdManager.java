/*
 * Shows interstitial and native ads on a call-count schedule, keeping all state in static fields
 * shared by every caller. Each show method reads a divisor from the private "USER PREFS"
 * preferences, acts only when its counter is a multiple of it, and then increments the counter.
 * Interstitials are loaded on demand behind a loading dialog that cannot be cancelled, and
 * InterstitialDismissCallback reads loadingDialog and dismissCallback from here once the ad
 * closes. Native ads are preloaded into nativeAd by loadNativeAd, and the canLoadNative flag keeps
 * that to one request at a time.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;

import java.util.Collections;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdManager {
    /**
     * Set by each showInterstitialAd call and read by the load callbacks and
     * InterstitialDismissCallback, so a newer call replaces the callback that an earlier pending
     * ad will invoke.
     */
    public static DismissCallback dismissCallback;
    /**
     * Holds the loaded interstitial. InterstitialDismissCallback sets it back to null once the ad
     * shows, so the next eligible call loads a fresh one.
     */
    public static InterstitialAd interstitialAd;
    public static NativeAd nativeAd;
    public static AlertDialog loadingDialog;
    /**
     * Counts showInterstitialAd calls and starts at zero, so the first call falls on the schedule.
     */
    public static int interstitialCount=0;
    /**
     * Shared by showNativeAd and showSmallNativeBanner, so a call to either one advances the same
     * schedule.
     */
    public static int nativeShowCount=0;
    /**
     * True while a new native load may start. loadNativeAd clears it when it sends a request, a
     * failed load sets it again, and a scheduled show sets it after displaying nativeAd.
     */
    public static boolean canLoadNative=true;
    public static int nativeLoadCount = 0;

    public interface DismissCallback {
        void
        onDismiss();
    }

    /**
     * Opens the loading dialog, then either loads and shows an interstitial or, off schedule,
     * closes the dialog and calls dismissCallback at once; the callback also runs when the load
     * fails or the ad closes.
     */
    public static void showInterstitialAd(Activity activity, DismissCallback dismissCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog_style);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.showads_dialog, null);
        builder.setView(dialogView);
        loadingDialog = builder.create();
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        AdManager.dismissCallback = dismissCallback;
        SharedPreferences preferences = activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        // The divisor is used with %, so it must be positive; the default of 1 puts every call on
        // the schedule.
        int showAdNumber = preferences.getInt("AdmShowclick",1);
        // With a divisor of 3, counts 0, 3 and 6 request an ad, while counts 1, 2, 4 and 5 go
        // straight to the callback.
        if(interstitialCount%showAdNumber==0){
            // A load starts only when no interstitial is held; the counter still advances below
            // either way.
            if (AdManager.interstitialAd == null) {
                Log.e("njknhvbfhvbiu", "AdShowdialogFirstActivityQue: ");
                AdRequest adRequest = new AdRequest.Builder().build();
                // Reads the ad unit ID stored under "adminterid", or "ca" when none is stored.
                String interId = preferences.getString("adminterid","ca");
                InterstitialAd.load(activity, interId,adRequest,new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("showdialogadmobadsimpAG","first Admob Inter onAdFailedToLoad: "+loadAdError.getMessage());
                        interstitialAd = null;
                        loadingDialog.dismiss();
                        // The caller continues even though no ad was shown.
                        AdManager.dismissCallback.onDismiss();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd admobInterstitialAd){
                        Log.e("showdialogadmobadsimpAG", "first Admob Inter FirstonAdLoaded: ");
                        interstitialAd = admobInterstitialAd;
                        loadingDialog.dismiss();
                        interstitialAd.show(activity);
                        // Attaching InterstitialDismissCallback means that closing the ad, or
                        // failing to show it, closes the dialog and runs dismissCallback.
                        interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback());

                    }
                });

            }
        }else{
            // Off schedule no ad is shown, so the dialog opened above is closed and the caller
            // continues immediately.
            loadingDialog.dismiss();
            AdManager.dismissCallback.onDismiss();
        }
        // Incremented after the decision, so the count before this call is the value tested
        // against the divisor.
        interstitialCount++;
        Log.e("bgjrhggj", "AdShowdialogFirstActivityQue: " + interstitialCount);
    }


    /**
     * Puts the cached native ad in the small template on schedule, hides the ad views off
     * schedule, then asks for the next ad. If no ad has been loaded yet, the views are left
     * untouched and only the load is started.
     */
    public static void showNativeAd(Context context, TemplateView smallNativeTemplate, RelativeLayout smallNativeLayout, ImageView imageView, FrameLayout frameLayout) {
        Log.e("nativecount", "start NativeLoad: "+nativeShowCount);
        SharedPreferences preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        int showAdNumber = preferences.getInt("NativeAdmShowclick",1);
        // With a divisor of 2, counts 0 and 2 display the ad and allow a reload, while count 1
        // hides it and blocks the reload that follows.
        if(nativeShowCount%showAdNumber==0)
        {Log.e("nativecount", "Inside NativeLoad: "+nativeShowCount);
            if (nativeAd != null){
                imageView.setVisibility(View.GONE);
                smallNativeLayout.setVisibility(View.VISIBLE);
                smallNativeTemplate.setVisibility(View.VISIBLE);
                smallNativeTemplate.setNativeAd(nativeAd);
                frameLayout.setVisibility(View.GONE);
                Log.e("native_kfdfdf",nativeAd+" Firstnativeshow: "+nativeLoadCount);
                // Allowing a load here replaces the ad just displayed with a fresh one for the
                // next scheduled show.
                canLoadNative=true;
            }
        }else{
            if (nativeAd != null){
                imageView.setVisibility(View.GONE);
                smallNativeLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                smallNativeTemplate.setVisibility(View.GONE);
                smallNativeTemplate.setNativeAd(nativeAd);
                Log.e("native_kfdfdf",nativeAd+" Firstnativeshow: "+nativeLoadCount);
                // Off schedule the ad is hidden and the loadNativeAd call below does nothing, so
                // the same ad stays cached.
                canLoadNative=false;
            }
        }
        Log.e("nativecount", "Outer NativeLoad: "+nativeShowCount);
        nativeShowCount++;
        // Runs after the flag is updated, so whether a request starts depends on the branch taken
        // above.
        loadNativeAd(context);
    }
    /**
     * Uses the same schedule as showNativeAd but toggles a single banner template, and it shares
     * nativeShowCount and canLoadNative with that method.
     */
    public static void showSmallNativeBanner(Context context, TemplateView smallNativeBanner) {

        Log.e("fbnativefailed", "SmallNativeBannerLoad:1111111111111 ");
        SharedPreferences preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        int showAdNumber = preferences.getInt("NativeAdmShowclick",1);
        if(nativeShowCount%showAdNumber==0)
        {
            if (nativeAd != null){
                smallNativeBanner.setVisibility(View.VISIBLE);
                smallNativeBanner.setNativeAd(nativeAd);
                Log.e("native_kfdfdf",nativeAd+" Firstnativeshow: "+nativeLoadCount);
                canLoadNative=true;
            }
        }else{
            if (nativeAd != null){
                smallNativeBanner.setVisibility(View.GONE);
                smallNativeBanner.setNativeAd(nativeAd);
                Log.e("native_kfdfdf",nativeAd+" Firstnativeshow: "+nativeLoadCount);
                canLoadNative=false;
            }
        }
        nativeShowCount++;
        loadNativeAd(context);
    }

    /**
     * Starts one asynchronous native ad request, unless one is already in flight or an
     * off-schedule show cleared the flag. A success only stores the ad in nativeAd, and a failure
     * re-enables loading so the next show call retries.
     */
    public static void loadNativeAd(Context context) {
        if(canLoadNative){
            // Cleared before the request so that repeated show calls cannot start overlapping
            // loads.
            canLoadNative = false;
            SharedPreferences preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
            String nativeId = preferences.getString("admnativeid","ca");

            // Build the native ad loader for the configured ad unit
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, nativeId);
            NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd loadedAd) {
                    Log.e("NativeFirstnativeload", "Firston NativeAdLoaded: ");
                    // Replaces any cached ad; canLoadNative stays false until a scheduled show
                    // displays this one.
                    nativeAd = loadedAd;
                }
            };
            loaderBuilder.forNativeAd(nativeAdListener);
            AdListener adListener = new AdListener(){
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    canLoadNative = true;
                    Log.e("Firstnativeload", "onAdFailedToLoad: "+loadAdError.getMessage());
                }
            };
            loaderBuilder.withAdListener(adListener);
            AdLoader adLoader = loaderBuilder.build();
            // Counts the requests started and appears only in log messages.
            nativeLoadCount++;
            Log.e("native_kfdfdf", "FirstnativeLoad: "+nativeLoadCount);
            // The test device configuration is applied globally before every request.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

}
