/*
 * Checks that the application's start-up decides whether to launch Background_Service from the two
 * saved sync settings and the Wi-Fi state. restartWith writes the settings, fakes the Wi-Fi
 * network, forgets earlier service starts and runs onCreate again; backupStarted then reports
 * whether that run started the backup.
 */
package com.bridetix.safegard.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
        // commit writes synchronously, so the onCreate call below reads the new values.
        app.getSharedPreferences("calculator_vault", Context.MODE_PRIVATE).edit()
                .putBoolean("syncon", syncOn).putBoolean("syncwifi", wifiOnly).commit();
        NetworkInfo.State state = wifiConnected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
        // Without this, starts from earlier restarts would still be queued and would be counted.
        shadowOf(app).clearStartedServices();
        app.onCreate();
    }

    /** Whether the backup is among the services started since the last restart. */
    private boolean backupStarted() {
        boolean started = false;
        // Each call removes a start from the queue, so calling this method a second time returns
        // false until another restart.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            // Other services (the analytics library's) may be started by action, with no component.
            started |= intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(Background_Service.class.getName());
        }
        return started;
    }

    @Test
    public void startReadiesPrefsAndStartsBackupWhenSyncIsOn() {
        // Wi-Fi is down here, yet the backup starts, because Wi-Fi matters only when the wifi-only
        // setting is on.
        restartWith(true, false, false);

        assertNotNull(Prefrancemanager.preferences);
        assertEquals(true, Prefrancemanager.isSyncOn());
        assertTrue(backupStarted());
    }

    @Test
    public void wifiOnlySyncWaitsForWifi() {
        restartWith(true, true, false);
        assertFalse(backupStarted());

        restartWith(true, true, true);
        assertTrue(backupStarted());
    }

    @Test
    public void noBackupWhenSyncIsOff() {
        // Connected Wi-Fi does not start the backup when sync is off.
        restartWith(false, false, true);
        assertFalse(backupStarted());
    }
}
