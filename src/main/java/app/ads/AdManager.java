package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ads.nativetemplates.TemplateView;
import com.bridetix.safegard.R;

import java.util.Objects;

import l4.j_2;
import l4.s_2;

import s4.b4_2;
import s4.c3_2;
import s4.d3_2;
import s4.g0_2;
import s4.j2_2;
import s4.k2_2;
import s4.n_2;
import s4.p_2;
import s4.r;
import s4.u3_2;

import ads.overlay.bm;
import ads.overlay.e40;
import ads.overlay.kk;
import ads.overlay.m40;
import ads.overlay.qk;
import ads.overlay.vx;
import ads.overlay.xu;

/**
 * Static ad state shared by all screens. The counters set how often ads appear.
 */
public class AdManager {
    public static DismissCallback dismissCallback;
    public static v4.a_2 interstitialAd;
    public static z4.b_2 nativeAd;
    public static AlertDialog loadingDialog;
    public static int interstitialCount=0;
    public static int nativeShowCount=0;
    public static boolean canLoadNative=true;
    public static int nativeLoadCount = 0;

    public interface DismissCallback {
        void
        onDismiss();
    }

    public static void showInterstitialAd(Activity activity, DismissCallback dismissCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog_style);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.showads_dialog, null);
        builder.a.o = dialogView;
        loadingDialog = builder.a();
        loadingDialog.show();
        // Not cancelable, so the user waits until a load, show or skip path dismisses the dialog.
        loadingDialog.setCancelable(false);
        // Stored statically because the load and full-screen callbacks run it later.
        AdManager.dismissCallback = dismissCallback;
        int count = interstitialCount;
        SharedPreferences preferences = activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // "AdmShowclick" sets the interval. With 3, calls 0, 3, 6 try to show an ad and the rest
        // skip straight to the callback. A stored 0 throws ArithmeticException at the modulo.
        int showAdNumber = preferences.getInt("AdmShowclick",1);
        if(count%showAdNumber==0){
            if (AdManager.interstitialAd == null) {
                Log.e("njknhvbfhvbiu", "AdShowdialogFirstActivityQue: ");
                l4.e_2.a_2 builder2 = new l4.e_2.a_2();
                l4.e_2 adRequest = new l4.e_2(builder2);
                SharedPreferences preferences1 = activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                String interId = preferences1.getString("adminterid","ca");
                v4.a_2.b(activity, interId,adRequest,new v4.b_2(){
                    @Override
                    public void c(j_2 loadAdError) {
                        Log.e("showdialogadmobadsimpAG","first Admob Inter onAdFailedToLoad: "+loadAdError.b);
                        interstitialAd = null;
                        loadingDialog.dismiss();
                        AdManager.dismissCallback.onDismiss();
                    }

                    @Override
                    public void d(Object admobInterstitialAd){
                        v4.a_2 admobInterstitial = (v4.a_2) admobInterstitialAd;
                        Log.e("showdialogadmobadsimpAG", "first Admob Inter FirstonAdLoaded: ");
                        interstitialAd = admobInterstitial;
                        // The dialog is dismissed before the ad is shown, so it does not sit over
                        // the ad.
                        loadingDialog.dismiss();
                        interstitialAd.e(activity);
                        interstitialAd.c(new InterstitialDismissCallback(this));

                    }
                });

            }
        }else{
            loadingDialog.dismiss();
            AdManager.dismissCallback.onDismiss();
        }
        // Counts every call, including skipped ones, so the interval counts calls rather than
        // shown ads.
        interstitialCount++;
        Log.e("bgjrhggj", "AdShowdialogFirstActivityQue: " + interstitialCount);
    }


    public static void showNativeAd(Context context, TemplateView smallNativeTemplate, RelativeLayout smallNativeLayout, ImageView imageView, FrameLayout frameLayout) {
        Log.e("nativecount", "start NativeLoad: "+nativeShowCount);
        int nativeCount = nativeShowCount;
        SharedPreferences preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // showSmallNativeBanner shares this key and nativeShowCount, so both methods advance one
        // shared interval.
        int showAdNumber = preferences.getInt("NativeAdmShowclick",1);
        // On an interval hit the cached ad fills the template and the placeholder is hidden.
        // Otherwise all views are hidden. If nativeAd is null, nothing changes.
        if(nativeCount%showAdNumber==0)
        {Log.e("nativecount", "Inside NativeLoad: "+nativeShowCount);
            if (nativeAd != null){
                imageView.setVisibility(View.GONE);
                smallNativeLayout.setVisibility(View.VISIBLE);
                smallNativeTemplate.setVisibility(View.VISIBLE);
                smallNativeTemplate.setNativeAd(nativeAd);
                frameLayout.setVisibility(View.GONE);
                Log.e("native_kfdfdf",nativeAd+" Firstnativeshow: "+nativeLoadCount);
                // Allows the loadNativeAd call below to fetch a replacement. The off-interval
                // branch blocks it, so the cached ad is kept.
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
                canLoadNative=false;
            }
        }
        Log.e("nativecount", "Outer NativeLoad: "+nativeShowCount);
        nativeShowCount++;
        loadNativeAd(context);
    }
    public static void showSmallNativeBanner(Context context, TemplateView smallNativeBanner) {

        Log.e("fbnativefailed", "SmallNativeBannerLoad:1111111111111 ");
        int nativeCount = nativeShowCount;
        SharedPreferences preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int showAdNumber = preferences.getInt("NativeAdmShowclick",1);
        if(nativeCount%showAdNumber==0)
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
     * Starts at most one load at a time. The flag is cleared at once and reset only by a load
     * failure or by a show on an interval hit.
     */
    public static void loadNativeAd(Context context) {
        if(canLoadNative){
            canLoadNative = false;
            SharedPreferences preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            String nativeId = preferences.getString("admnativeid","ca");

            // Build the native ad loader for the configured ad unit
            n_2 adClient = p_2.f.b;
            xu adapterCreator = new xu();
            Objects.requireNonNull(adClient);
            g0_2 loaderBuilder = (g0_2) new s4.j_2(adClient, context, nativeId, adapterCreator).d(context, false);
            z4.b_2.c_2 nativeAdListener = new z4.b_2.c_2() {
                @Override
                public void a(z4.b_2 loadedAd) {
                    Log.e("NativeFirstnativeload", "Firston NativeAdLoaded: ");
                    // Replaces the cached ad used by the next show call.
                    nativeAd = loadedAd;
                }
            };
            try {
                loaderBuilder.X3(new vx(nativeAdListener));
            } catch (RemoteException e) {
                m40.h("Failed to add google native ad listener", e);
            }
            l4.c_2 adListener = new l4.c_2(){
                @Override
                public void b(j_2 loadAdError) {
                    // Only a failure re-enables loading here. A success leaves it off until a show
                    // call turns it back on.
                    canLoadNative = true;
                    Log.e("Firstnativeload", "onAdFailedToLoad: "+loadAdError.b);
                }
            };
            try {
                loaderBuilder.d1(new u3_2(adListener));
            } catch (RemoteException e) {
                m40.h("Failed to set AdListener.", e);
            }
            l4.d_2 adLoader;
            try {
                adLoader = new l4.d_2(context, loaderBuilder.h(), b4_2.a);
            } catch (RemoteException e) {
                m40.e("Failed to build AdLoader.", e);
                // When building throws, an empty loader stands in so the request code below still
                // has a loader to call.
                d3_2 emptyLoader = new d3_2();
                adLoader = new l4.d_2(context, new c3_2(emptyLoader), b4_2.a);
            }
            nativeLoadCount++;
            Log.e("native_kfdfdf", "FirstnativeLoad: "+nativeLoadCount);
            j2_2 requestBuilder = new j2_2();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k2_2 adRequest = new k2_2(requestBuilder);
            qk.c(adLoader.b);
            // When bm.c.e() and the qk.G8 flag are both true, the request goes to e40.b.execute
            // and the method returns. Otherwise the loader is called on this thread.
            if ((Boolean) bm.c.e()) {
                kk flag = qk.G8;
                if ((Boolean) r.d.c.a(flag)) {
                    e40.b.execute(new s_2(adLoader, adRequest));
                    return;
                }
            }
            try {
                adLoader.c.E2(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e1) {
                // A failed request is only logged and leaves canLoadNative false.
                m40.e("Failed to load ad.", e1);
            }
        }

    }

}
