/*
 * Checks AdManager's interstitial and native ad gates under Robolectric, where no ad ever fills.
 * Each test calls the static entry points, drains the main looper so the failed loads report back,
 * then inspects AdManager's static counters and flags and the views it touched.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bridetix.safegard.R;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private AppCompatActivity activity;

    /**
     * AdManager keeps its counters and native flag in static fields that survive between tests, so
     * each test resets them to zero with loading allowed.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        AdManager.interstitialCount = 0;
        AdManager.nativeShowCount = 0;
        AdManager.canLoadNative = true;
    }

    @Test
    public void interstitialGateClosesDialogAndRunsCallbackWhenNoAdFills() {
        boolean[] ran = {false};
        AdManager.showInterstitialAd(activity, () -> ran[0] = true);
        assertTrue(AdManager.loadingDialog.isShowing());

        // Runs the queued load result; with no fill the dialog must close, the callback must still
        // run, and the count records one attempt.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ran[0]);
        assertFalse(AdManager.loadingDialog.isShowing());
        assertEquals(1, AdManager.interstitialCount);
    }

    @Test
    public void skippedIntervalRunsCallbackWithoutLoading() {
        // commit, not apply, so the interval is stored before showInterstitialAd reads it.
        activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit().putInt("AdmShowclick", 3).commit();
        AdManager.interstitialCount = 1;
        boolean[] ran = {false};

        // With the count at 1 and the interval at 3, this call is not a loading turn, so the
        // callback runs at once, before any looper idle.
        AdManager.showInterstitialAd(activity, () -> ran[0] = true);

        assertTrue(ran[0]);
        assertFalse(AdManager.loadingDialog.isShowing());
    }

    @Test
    public void nativeSlotsKeepTheirPlaceholderAndMayLoadAgainAfterFailure() {
        TemplateView template = new TemplateView(activity, null);
        TemplateView banner = new TemplateView(activity, null);
        banner.setVisibility(View.GONE);
        ImageView placeholder = new ImageView(activity);
        FrameLayout frame = new FrameLayout(activity);

        AdManager.showNativeAd(activity, template, new RelativeLayout(activity), placeholder, frame);
        // False straight after the call means a load is in flight, before the looper has run.
        assertFalse(AdManager.canLoadNative);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.showSmallNativeBanner(activity, banner);
        shadowOf(Looper.getMainLooper()).idle();

        // After both loads fail, the placeholders stay shown, the banner is not revealed, loading
        // is allowed again, and each call was counted once.
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(AdManager.canLoadNative);
        assertEquals(2, AdManager.nativeShowCount);
    }
}
