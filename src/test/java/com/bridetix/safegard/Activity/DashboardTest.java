/*
 * Robolectric tests of the dashboard: first-run setup, the bottom navigation, each drawer item,
 * and the order in which back closes the drawer, returns to Home and offers exit. openDashboard()
 * is also used by other test classes. It points external storage at the place where the vault
 * paths were fixed, grants permissions and opens the dashboard. shown() reads the fragment now in
 * fragment_load after idling. settle() runs looper time and draw passes until drawer animations
 * end.
 */
package com.bridetix.safegard.Activity;

import static com.bridetix.safegard.Activity.Home.PhotosTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.bridetix.safegard.Activity.Home.Contact_Activity;
import com.bridetix.safegard.Activity.Home.Intruder_Activity;
import com.bridetix.safegard.Activity.Home.Note_Activity;
import com.bridetix.safegard.Activity.Home.Password_Activity;
import com.bridetix.safegard.Activity.Home.PhotosTest;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import app.photolock.PhotoLockPaths;
import app.ui2.BrowserActivity;
import app.ui2.FolderListFragment;
import app.ui2.HomeFragment;
import app.ui2.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the vault and preferences, so every dashboard opened here runs its first-run
        // setup.
        PhotosTest.emptyVault();
        Prefrancemanager.editor.clear().commit();
    }

    /** The dashboard as the lock screen opens it, storage already granted. */
    public static DashboardAct openDashboard() {
        // The vault paths are fixed at their first use, in the storage of an earlier test: the
        // FileProvider is pointed at that storage and the vault's root is made there.
        File vault = new File(PhotoLockPaths.photosDir).getParentFile();
        // The vault root is the parent of photosDir, and storage is two levels above the vault
        // root, so walking up gives the directory to register as external storage.
        ShadowEnvironment.setExternalStorageDirectory(vault.getParentFile().getParentFile().toPath());
        vault.mkdirs();
        // Grants storage, camera and audio up front, so the dashboard opens without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        DashboardAct dashboard = Robolectric.buildActivity(DashboardAct.class).setup().get();
        // Idles so the first-run work and the first fragment commit have finished before the
        // caller uses the dashboard.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    private static Fragment shown(DashboardAct dashboard) {
        // Idling first commits any pending bottom-navigation transaction, so the returned fragment
        // is the current one.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_load);
    }

    private static void settle(DashboardAct dashboard) {
        // The drawer slides from computeScroll, which only a draw pass calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dashboard.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void firstRunMakesTheVaultAndShowsHome() {
        DashboardAct dashboard = openDashboard();
        // setUp cleared preferences, so a true "firstTime" flag shows that first-run setup ran and
        // set it.
        assertTrue(Prefrancemanager.preferences.getBoolean("firstTime", false));
        assertTrue(new File(PhotoLockPaths.cameraPhotosDir).isDirectory());
        assertTrue(new File(PhotoLockPaths.privateVideosDir).isDirectory());
        assertTrue(new File(PhotoLockPaths.intruderDir).isDirectory());
        assertTrue(shown(dashboard) instanceof HomeFragment);
    }

    @Test
    public void bottomNavShowsEachScreen() {
        DashboardAct dashboard = openDashboard();
        dashboard.bottomNav.setSelectedItemId(R.id.browser);
        // The browser is shown as a fragment in fragment_load, not started as an activity.
        assertTrue(shown(dashboard) instanceof BrowserActivity);
        // The browser's page title goes to the dashboard's window action bar.
        assertTrue(((BrowserActivity) shown(dashboard)).actionBar() != null);
        dashboard.bottomNav.setSelectedItemId(R.id.recyclerbin);
        Fragment bin = shown(dashboard);
        assertTrue(bin instanceof FolderListFragment);
        // The recycle-bin tab reuses the album list, passing recycleBinDir as its "selectedPath".
        assertEquals(PhotoLockPaths.recycleBinDir, bin.getArguments().getString("selectedPath"));
        dashboard.bottomNav.setSelectedItemId(R.id.setting);
        assertTrue(shown(dashboard) instanceof SettingsFragment);
        dashboard.bottomNav.setSelectedItemId(R.id.home);
        assertTrue(shown(dashboard) instanceof HomeFragment);
    }

    @Test
    public void eachDrawerItemOpensItsScreenAndClosesTheDrawer() {
        DashboardAct dashboard = openDashboard();
        // The order of this array must match the order of the drawer rows: row i must open
        // screens[i].
        Class<?>[] screens = {HomeFragment.class, BrowserActivity.class, Note_Activity.class, Contact_Activity.class,
                FolderListFragment.class, Password_Activity.class, Backup_Activity.class, SettingsFragment.class,
                Intruder_Activity.class};
        for (int i = 0; i < screens.length; i++) {
            dashboard.drawerButton.performClick();
            // Waits out the opening animation, so the drawer is fully open before a row is
            // clicked.
            settle(dashboard);
            assertTrue(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
            cell(dashboard, R.id.navMenuListView, i, R.id.mainCard).performClick();
            settle(dashboard);
            assertFalse(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
            // Screens that are fragments replace the content of fragment_load; every other screen
            // is started as an activity.
            if (Fragment.class.isAssignableFrom(screens[i])) {
                assertEquals(screens[i], shown(dashboard).getClass());
            } else {
                Intent started = shadowOf(dashboard).getNextStartedActivity();
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void backClosesTheDrawerThenOffersExit() {
        DashboardAct dashboard = openDashboard();
        // Back from a second tab returns to the first.
        dashboard.bottomNav.setSelectedItemId(R.id.setting);
        assertTrue(shown(dashboard) instanceof SettingsFragment);
        // With the drawer open over it, back only closes the drawer.
        dashboard.drawerLayout.openDrawer(GravityCompat.START, false);
        dashboard.onBackPressed();
        settle(dashboard);
        assertFalse(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(dashboard) instanceof SettingsFragment);
        // No dialog has been shown yet, so the first back press did not reach the exit prompt.
        assertNull(ShadowDialog.getLatestDialog());
        dashboard.onBackPressed();
        // With the drawer closed, back from the settings tab returns to Home instead of offering
        // exit.
        assertTrue(shown(dashboard) instanceof HomeFragment);
        dashboard.drawerLayout.openDrawer(GravityCompat.START, false);
        dashboard.onBackPressed();
        settle(dashboard);
        assertFalse(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));

        // From Home with the drawer closed, back shows the exit dialog, and its tv_exit view
        // finishes the dashboard.
        dashboard.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(dashboard.isFinishing());
    }
}
