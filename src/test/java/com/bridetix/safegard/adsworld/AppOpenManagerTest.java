/*
 * Brings the app to the foreground and checks the app-open ad path under the stub SDK, whose load
 * always reports no fill: the manager must record the failure, keep no ad and show none.
 */
package com.bridetix.safegard.adsworld;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.bridetix.safegard.Activity.Privacy_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void appComingToForegroundAsksForAnAppOpenAdAndShowsNone() {
        // These fields are static, so values left by another test are reset first.
        AppOpenManager.appOpenAd = null;
        AppOpenManager.loadFailed = false;
        // The host starts the manifest's providers before the app; Robolectric leaves them lazy.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.buildActivity(Privacy_Activity.class).setup();
        // The stub posts its failure to the main looper, so the failure only arrives during this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOpenManager.loadFailed);
        assertNull(AppOpenManager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }
}
