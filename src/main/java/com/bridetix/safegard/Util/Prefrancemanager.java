/*
 * Sets up the process when the application starts and holds the app's settings store for static
 * access. onCreate starts ad SDK initialization and queues one GET request whose URL is decrypted
 * from an embedded Base64 string. It then activates metrics on a background thread, opens the
 * "calculator_vault" preferences, registers the app-open ad observer, and may finally start
 * Background_Service. The static getters and setters read or write that one preferences file
 * through the shared static preferences and editor fields, so they work only after onCreate has
 * assigned them.
 */
package com.bridetix.safegard.Util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import app.ads.AdPreferences;
import app.photolock.PrefsErrorListener;
import app.photolock.PrefsResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.bridetix.safegard.R;
import com.bridetix.safegard.Service.Background_Service;
import com.bridetix.safegard.adsworld.AppOpenManager;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Prefrancemanager extends Application {

    /**
     * Obtained once in onCreate and shared by every setter, so edits put by one caller are pending
     * for all until the next commit.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences preferences;
    /**
     * Set in onCreate to the running Application object, so other code can reach it statically.
     */
    public static Prefrancemanager instance;
    public AdPreferences adHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        adHelper = new AdPreferences(this);
        instance = this;

        // Empty listener: completion of ad SDK initialization is not acted on.
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        };

        // Mobile Ads initialization: only the first caller starts it
        MobileAds.initialize(this, initListener);

        // Request queue: a cache dispatcher and network dispatchers, started
        Context applicationContext = getApplicationContext();
        RequestQueue requestQueue = Volley.newRequestQueue(applicationContext);

        JsonObjectRequest jsonObjectRequest;
        // Base64 ciphertext that, once decrypted below, is used as the request URL.
        String encoded = "7+dH3xwW79YajlGM74j5OKZ6Z6wBx7zUfM+f4xFUnE21fbEg5Fo8YcR9gnUh8Mg/m2yytAGaezzkY7UPmQzEyERoRdOFCbYCycZoNA7tnvgFzzzBOqyNVJwPh02Tn4H3";
        String key = "PLACEHOLDER_KEY_";
        String initVector = "encryptionIntVec";
        String PrivateUrl = encoded;
        try {
            // Key and IV are the UTF-8 bytes of these strings; AES needs a 16-byte IV and a 16, 24
            // or 32-byte key, so changing either string's length makes init throw.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(Base64.decode(PrivateUrl, Base64.DEFAULT));

            PrivateUrl = new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
            PrivateUrl = null;
        }
        // Listener objects built with this application handle the response and any error.
        jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, PrivateUrl, null,
                new PrefsResponseListener(this, this), new PrefsErrorListener(this));
        requestQueue.add(jsonObjectRequest);


        // Metrics activation runs on its own thread so onCreate does not wait for it; the API key
        // comes from a string resource.
        new Thread(new Runnable() {
            @Override
            public void run() {
                YandexMetrica.activate(getApplicationContext(), YandexMetricaConfig.newConfigBuilder(getResources().getString(R.string.app_metrica)).build());
                YandexMetrica.enableActivityAutoTracking(Prefrancemanager.this);
            }
        }).start();
        // The preferences must be opened before the sync checks below, because isSyncOn and
        // isSyncWifi read this static field.
        preferences = getSharedPreferences("calculator_vault", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
        // Shows an app-open ad whenever the app comes to the foreground.
        new AppOpenManager(this);

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Background_Service starts only if sync is on, and, when sync is limited to Wi-Fi, only
        // if a Wi-Fi network exists and is connected or connecting.
        if (!isSyncOn())
            return;
        else if (isSyncWifi()) {
            if (mWifi == null)
                return;
            if (!mWifi.isConnectedOrConnecting())
                return;
        }
        // An already running instance is not started a second time.
        if (isServiceRunning(Background_Service.class))
            return;

        // A failure to start the service is swallowed, so onCreate still finishes normally.
        try {
            startService(new Intent(this, Background_Service.class));
        } catch (Exception localException) {
        }
    }

    /**
     * Compares the class's full name with each running service's component class name, returning
     * true on the first match and false if none match.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Missing keys give an empty string or false, except vibration, which defaults to true.
     */
    public static String getFid() {
        return preferences.getString("fid", "");
    }

    public static String getIfid() {
        return preferences.getString("ifid", "");
    }

    public static boolean isIntruder() {
        return preferences.getBoolean("intruder", false);
    }

    public static boolean isPass() {
        return preferences.getBoolean("pass", false);
    }

    public static String getPassword() {
        return preferences.getString("password", "");
    }

    public static boolean isSubscription() {
        // The key is spelled "subcription", and any writer must use that same spelling to be read
        // here.
        return preferences.getBoolean("subcription", false);
    }

    public static boolean isSyncOn() {
        return preferences.getBoolean("syncon", false);
    }

    public static boolean isSyncWifi() {
        return preferences.getBoolean("syncwifi", false);
    }

    public static String getVfid() {
        return preferences.getString("vfid", "");
    }

    public static boolean isFinger() {
        return preferences.getBoolean("is_finger", false);
    }

    public static boolean isVibration() {
        return preferences.getBoolean("vibration", true);
    }

    /**
     * True only when an active network exists and is both available and connected; any exception
     * is logged and counted as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Each setter commits synchronously on the shared editor, so the value is written before the
     * call returns.
     */
    public static void setIntruder(boolean v) {
        editor.putBoolean("intruder", v);
        editor.commit();
    }

    public static void setHistory(String v) {
        editor.putString("history", v);
        editor.commit();
    }

    public static void setAnswer(String v) {
        editor.putString("ans", v);
        editor.commit();
    }

    public static void setQuestion(int v) {
        editor.putInt("question", v);
        editor.commit();
    }

    public static void setQuestionSet(boolean v) {
        editor.putBoolean("qus", v);
        editor.commit();
    }

    public static void setFinger(boolean v) {
        editor.putBoolean("is_finger", v);
        editor.commit();
    }
}
