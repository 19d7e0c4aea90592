package com.bridetix.safegard.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.bridetix.safegard.Service.Background_Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PrefrancemanagerTest {
    private final Prefrancemanager app = (Prefrancemanager) RuntimeEnvironment.getApplication();

    private void restartWith(boolean syncOn, boolean wifiOnly, boolean wifiConnected) {
        app.getSharedPreferences("calculator_vault", Context.MODE_PRIVATE).edit()
                .putBoolean("syncon", syncOn).putBoolean("syncwifi", wifiOnly).commit();
        NetworkInfo.State state = wifiConnected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
        shadowOf(app).clearStartedServices();
        app.onCreate();
    }

    @Test
    public void startReadiesPrefsAndStartsBackupWhenSyncIsOn() {
        restartWith(true, false, false);

        assertNotNull(Prefrancemanager.preferences);
        assertEquals(true, Prefrancemanager.isSyncOn());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Background_Service.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void wifiOnlySyncWaitsForWifi() {
        restartWith(true, true, false);
        assertNull(shadowOf(app).getNextStartedService());

        restartWith(true, true, true);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void noBackupWhenSyncIsOff() {
        restartWith(false, false, true);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
