/*
 * Robolectric tests of the backup screen and its drive-folder screen. The first test checks that
 * the two switches show and store the "syncon" and "syncwifi" preferences, and that they start or
 * stop Background_Service depending on Wi-Fi. wifi() sets the connectivity state and tap() toggles
 * a switch until its listener has run. isBackup() picks the backup service out of every
 * started-service intent. The second test fills the vault with one photo and one video and checks
 * that each tab of the drive-folder screen lists its file.
 */
package com.bridetix.safegard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.Activity.Home.PhotosTest;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Service.Background_Service;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import app.photolock.PhotoLockPaths;

@RunWith(RobolectricTestRunner.class)
public class BackupScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a Wi-Fi entry in the shadow ConnectivityManager that is marked available, with
     * CONNECTED or DISCONNECTED as asked; other network types are left as they were.
     */
    private void wifi(boolean connected) {
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    /** A tap on the switch: it slides over, then tells its listener. */
    private static void tap(SwitchButton button) {
        button.toggle();
        // Lets one second of main-looper time pass so the slide animation ends and the listener
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Returns true only for an intent addressed by component to Background_Service; null intents
     * and action-only intents return false.
     */
    private static boolean isBackup(Intent intent) {
        // Other services (the analytics library's) may be started by action, with no component.
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(Background_Service.class.getName());
    }

    @Test
    public void switchesShowStoredStateAndStartOrStopTheBackup() {
        // Stores sync on and Wi-Fi-only off before the screen opens, with Wi-Fi disconnected, so
        // the switches must show exactly these values.
        Prefrancemanager.editor.putBoolean("syncon", true).putBoolean("syncwifi", false).commit();
        wifi(false);
        Backup_Activity backup = Robolectric.buildActivity(Backup_Activity.class).setup().get();
        SwitchButton syncAll = backup.findViewById(R.id.sync_all);
        SwitchButton syncWifi = backup.findViewById(R.id.sync_wifi);
        assertTrue(syncAll.isChecked());
        assertFalse(syncWifi.isChecked());

        // Switching sync off stores false and stops the backup service.
        tap(syncAll);
        assertFalse(Prefrancemanager.isSyncOn());
        assertTrue(isBackup(shadowOf(app).getNextStoppedService()));

        // Wi-Fi only, and no Wi-Fi: the backup waits.
        shadowOf(app).clearStartedServices();
        // Started services were cleared just before, so the loop below sees only services started
        // by these two taps.
        tap(syncWifi);
        assertTrue(Prefrancemanager.isSyncWifi());
        tap(syncAll);
        assertTrue(Prefrancemanager.isSyncOn());
        // Drains every started service and fails if any of them is the backup service.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            assertFalse(isBackup(started));
        }

        // Any network will do once Wi-Fi only is off.
        tap(syncWifi);
        // Sync is already on, so it is turned off and then on again; only switching it on starts
        // the backup. Wi-Fi is still disconnected at this point.
        tap(syncAll);
        tap(syncAll);
        // The flag is ORed across the loop because other services may be started before or after
        // the backup.
        boolean backupStarted = false;
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            backupStarted |= isBackup(started);
        }
        assertTrue(backupStarted);
    }

    /**
     * Counts items only while the grid is visible; a hidden grid counts as 0, matching the empty
     * state.
     */
    private static int shown(Fragment page) {
        RecyclerView grid = page.getView().findViewById(R.id.photos_recycler);
        return grid.getVisibility() == View.VISIBLE ? grid.getAdapter().getItemCount() : 0;
    }

    @Test
    public void driveFolderTabsShowTheVaultsFiles() throws Exception {
        PhotosTest.emptyVault();
        // One photo and one video, each in a Family album, so each tab has exactly one file to
        // show.
        File photo = new File(PhotoLockPaths.photosDir + "/Family/beach.jpg");
        File video = new File(PhotoLockPaths.videosDir + "/Family/trip.mp4");
        photo.getParentFile().mkdirs();
        video.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());
        assertTrue(video.createNewFile());

        Backup_Activity backup = Robolectric.buildActivity(Backup_Activity.class).setup().get();
        backup.findViewById(R.id.drivefolder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The drive-folder screen is built from the intent the backup screen started, so it
        // receives the same extras.
        Drivefolder_Activity folders = Robolectric.buildActivity(Drivefolder_Activity.class,
                shadowOf(backup).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two tabs are expected, with Photos first.
        assertEquals(2, folders.tabLayout.getTabCount());
        assertEquals("Photos", folders.tabLayout.getTabAt(0).getText().toString());
        Fragment photos = folders.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, shown(photos));

        // Selecting the second tab must move the pager to page 1; after that, the videos fragment
        // is the second fragment in the manager's list.
        folders.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, folders.viewPager.getCurrentItem());
        Fragment videos = folders.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, shown(videos));
    }
}
