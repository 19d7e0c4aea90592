package com.bridetix.safegard.Util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import app.ads.AdPreferences;
import app.photolock.PrefsErrorListener;
import app.photolock.PrefsResponseListener;

import c3.j_2;
import c3.o_2;
import c3.q_2;

import com.bridetix.safegard.R;
import com.bridetix.safegard.Service.Background_Service;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import d3.d_2;
import d3.g_2;
import d3.h_2;
import d3.l_2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import q4.b_2;

import s4.q2_2;
import s4.r;
import s4.r2_2;
import s4.s2_2;
import s4.t2_2;

import ads.overlay.bm;
import ads.overlay.e40;
import ads.overlay.m40;
import ads.overlay.qk;
import ads.overlay.xu;

/**
 * Application subclass holding the static preferences and editor. Every static getter and setter
 * below reads them, so each throws a NullPointerException if called before onCreate assigns them.
 */
public class Prefrancemanager extends Application {

    public static SharedPreferences.Editor editor;
    public static SharedPreferences preferences;
    public static Prefrancemanager instance;
    public AdPreferences adHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        adHelper = new AdPreferences(this);
        instance = this;

        b_2 initListener = new b_2() {
            @Override
            public void a(q4.a_2 status) {

            }
        };

        // Mobile Ads initialization: only the first caller starts it
        t2_2 adSettings = t2_2.b();
        // Only the caller that switches adSettings.c from false to true runs the setup below. It
        // runs outside the adSettings.a lock, while later callers just queue their listener.
        boolean startInitialization = false;
        synchronized (adSettings.a) {
            if (adSettings.c) {
                adSettings.b.add(initListener);
            } else if (!adSettings.d) {
                adSettings.c = true;
                adSettings.b.add(initListener);
                startInitialization = true;
            } else {
                adSettings.a();
            }
        }
        if (startInitialization) {
            synchronized (adSettings.e) {
                try {
                    adSettings.e(this);
                    adSettings.f.q1(new s2_2(adSettings));
                    adSettings.f.V2(new xu());
                } catch (RemoteException e) {
                    m40.h("MobileAdsSettingManager initialization failed", e);
                }
                qk.c(this);
                // Initialization moves to a background executor only when both flags of a branch
                // hold. Otherwise it runs synchronously inside onCreate on the main thread.
                if ((Boolean) bm.a.e() && (Boolean) r.d.c.a(qk.F8)) {
                    m40.b("Initializing on bg thread");
                    e40.a.execute(new q2_2(adSettings, this, 0));
                } else if ((Boolean) bm.b.e() && (Boolean) r.d.c.a(qk.F8)) {
                    e40.b.execute(new r2_2(adSettings, this, 0));
                } else {
                    m40.b("Initializing on calling thread");
                    adSettings.d(this);
                }
            }
        }

        // Request queue: restart the cache dispatcher and the network dispatchers
        g_2 cacheDirectory = new g_2();
        d3.b_2 cache = new d3.b_2(cacheDirectory);
        Context applicationContext = getApplicationContext();
        l_2 stack = new l_2(applicationContext);
        d_2 network = new d_2(stack);
        q_2 requestQueue = new q_2(network, cache);
        // Old dispatchers are marked and interrupted before being replaced, so only one set of
        // dispatcher threads stays running.
        c3.d_2 cacheDispatcher = requestQueue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.e = true;
            cacheDispatcher.interrupt();
        }
        for (j_2 networkDispatcher : requestQueue.h) {
            if (networkDispatcher != null) {
                networkDispatcher.e = true;
                networkDispatcher.interrupt();
            }
        }
        requestQueue.i = new c3.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g);
        requestQueue.i.start();
        // One new network dispatcher per slot of requestQueue.h. The array length fixes the thread
        // count.
        for (int i = 0; i < requestQueue.h.length; i++) {
            j_2 networkDispatcher = new j_2(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
            requestQueue.h[i] = networkDispatcher;
            networkDispatcher.start();
        }

        o_2 jsonObjectRequest;
        String encoded = "7+dH3xwW79YajlGM74j5OKZ6Z6wBx7zUfM+f4xFUnE21fbEg5Fo8YcR9gnUh8Mg/m2yytAGaezzkY7UPmQzEyERoRdOFCbYCycZoNA7tnvgFzzzBOqyNVJwPh02Tn4H3";
        String key = "PLACEHOLDER_KEY_";
        String initVector = "encryptionIntVec";
        String PrivateUrl = encoded;
        // The IV must be 16 bytes for CBC; "encryptionIntVec" is 16 ASCII characters, so 16 UTF-8
        // bytes. The key must encode to 16, 24 or 32 bytes. Any failure, such as bad Base64, bad
        // padding or a wrong key length, leaves PrivateUrl null.
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(Base64.decode(PrivateUrl, Base64.DEFAULT));

            // Decodes with the platform default charset, which is UTF-8 on Android.
            PrivateUrl = new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
            PrivateUrl = null;
        }
        jsonObjectRequest = new h_2(0, PrivateUrl, null,
                new PrefsResponseListener(this, this), new PrefsErrorListener(this));
        o_2 request1 = jsonObjectRequest;
        // The request is registered under the requestQueue.b lock and given its sequence number
        // before it is put on either dispatch queue.
        request1.h = requestQueue;
        synchronized (requestQueue.b) {
            requestQueue.b.add(request1);
        }
        request1.g = requestQueue.a.incrementAndGet();
        request1.a("add-to-queue");
        requestQueue.a(request1, 0);
        if (request1.i) {
            requestQueue.c.add(request1);
        } else {
            requestQueue.d.add(request1);
        }


        // Activation runs on its own thread, so onCreate does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                YandexMetrica.activate(getApplicationContext(), YandexMetricaConfig.newConfigBuilder(getResources().getString(R.string.app_metrica)).build());
                YandexMetrica.enableActivityAutoTracking(Prefrancemanager.this);
            }
        }).start();
        // This is the only place preferences and editor are assigned.
        preferences = getSharedPreferences("calculator_vault", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // The service starts only when sync is on. With Wi-Fi-only sync it also needs Wi-Fi
        // connected or connecting, and it is not started if already running.
        if (!isSyncOn())
            return;
        else if (isSyncWifi()) {
            if (mWifi == null)
                return;
            if (!mWifi.isConnectedOrConnecting())
                return;
        }
        if (isServiceRunning(Background_Service.class))
            return;

        // startService can throw, for example IllegalStateException on Android 8+ when the app is
        // in the background. The failure is ignored and onCreate still completes.
        try {
            startService(new Intent(this, Background_Service.class));
        } catch (Exception localException) {
        }
    }

    /**
     * Matches by fully qualified class name. On Android 8+ getRunningServices reports only this
     * app's own services.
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
        // Reads the key "subcription" exactly as spelled. Changing the spelling would lose stored
        // values.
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

    /**
     * Defaults to true when never set, unlike the other flags.
     */
    public static boolean isVibration() {
        return preferences.getBoolean("vibration", true);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // The network must be both available and connected. Any exception is logged and yields
            // false.
            return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * commit() writes synchronously on the calling thread. All setters share the one static
     * editor.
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
