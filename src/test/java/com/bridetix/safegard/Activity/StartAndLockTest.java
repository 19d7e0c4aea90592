/*
 * Robolectric tests for start-up and the PIN lock: splash routing, the first-run privacy and
 * permission screens, setting a PIN and its recovery answer, unlocking by PIN or fingerprint,
 * resetting a forgotten PIN, and the in-app update prompt. Lock state lives in Prefrancemanager's
 * static preferences and editor and in Calculator_Activity's static forgotState, and every test
 * resets it first. PINs are entered through type, which taps digit keys and then the submit key.
 * Started activities are read from shadows after idling the main looper, and each next screen is
 * built from the captured intent, so screens pass data only through intents and stored
 * preferences.
 */
package com.bridetix.safegard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bridetix.safegard.Activity.Home.Permission_Activity;
import com.bridetix.safegard.Check_for_finger_print;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.handlers.UpdateSuccessListener;
import app.photolock.IntruderCaptureService;
import fingerprint.FingerprintHandler;

@RunWith(RobolectricTestRunner.class)
public class StartAndLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both pieces of state are static, so clearing them here keeps one test's PIN, answer or
        // reset mode from reaching the next test.
        Calculator_Activity.forgotState = 0;
        Prefrancemanager.editor.clear().commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Idles first so that starts posted by a click have happened; the intent is removed from
        // the queue, so a second call gives the next one or null.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity lock, String digits) {
        // Index i holds the key for digit i, so c - '0' picks the key: for "1234" the keys for 1,
        // 2, 3 and 4 are clicked in turn. Only the characters 0 to 9 are allowed.
        int[] keys = {R.id.number0_btn, R.id.number1_btn, R.id.number2_btn, R.id.number3_btn, R.id.number4_btn,
                R.id.number5_btn, R.id.number6_btn, R.id.number7_btn, R.id.number8_btn, R.id.number9_btn};
        for (char c : digits.toCharArray()) {
            lock.findViewById(keys[c - '0']).performClick();
        }
        // rl_3 submits the entry, so an empty string only presses submit.
        lock.findViewById(R.id.rl_3).performClick();
    }

    private void storePin(String pin) {
        // Setting both values marks a PIN as already chosen, so the lock screen checks entries
        // against it instead of asking for a new one.
        Prefrancemanager.editor.putString("password", pin).putBoolean("pass", true).commit();
    }

    @Test
    public void splashRoutesByFirstRunAndPermission() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The splash delay is run out on the looper; with cleared preferences, a first run goes to
        // StartUpActivity.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(StartUpActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A run that is not the first but has no permission recorded goes to the permission
        // screen.
        app.getSharedPreferences("USER PREFS", 0).edit().putBoolean("isFirstTime", false).commit();
        app.getSharedPreferences("myPrefs", 0).edit().putBoolean("Permission", false).commit();
        splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(Permission_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        app.getSharedPreferences("myPrefs", 0).edit().putBoolean("Permission", true).commit();
        splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // With both flags set, nothing has started after 4 seconds but the lock screen has started
        // by 5, so the delay is over 4 and at most 5 seconds; the splash then finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(Calculator_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunNeedsPrivacyTickedThenAsksPermissions() {
        StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // The screen draws its own title; the window has no action bar above it.
        assertNull(start.getSupportActionBar());
        start.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals(Privacy_Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.tvGetStarted).performClick();
        assertEquals("Accept privacy policy first!", ShadowToast.getTextOfLatestToast());
        // Without the box ticked, the button only shows the toast and starts nothing.
        assertNull(shadowOf(start).getNextStartedActivity());

        ((CheckBox) start.findViewById(R.id.checkPrivacy)).setChecked(true);
        start.findViewById(R.id.tvGetStarted).performClick();
        // Getting started with the box ticked records that the first run is over.
        assertFalse(app.getSharedPreferences("USER PREFS", 0).getBoolean("isFirstTime", true));
        Intent permission = shadowOf(start).getNextStartedActivity();
        assertEquals(Permission_Activity.class.getName(), permission.getComponent().getClassName());

        // Permissions are granted before the screen is built, so the allow tap completes at once,
        // records the flag and moves on to the lock screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Permission_Activity asking = Robolectric.buildActivity(Permission_Activity.class, permission).setup().get();
        asking.findViewById(R.id.btnAllow).performClick();
        idle();
        assertTrue(app.getSharedPreferences("myPrefs", 0).getBoolean("Permission", false));
        assertEquals(Calculator_Activity.class.getName(), shadowOf(asking).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingPinTwiceLeadsToRecoveryQuestionThenDashboard() {
        Calculator_Activity lock = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
        type(lock, "1234");
        assertEquals("Re-enter Password", ShadowToast.getTextOfLatestToast());
        // A different second entry is refused, yet the third entry 1234 still matches the first,
        // so the first entry survives a mismatch.
        type(lock, "9999");
        assertEquals("Please Enter Same Password", ShadowToast.getTextOfLatestToast());
        type(lock, "1234");
        assertEquals("1234", Prefrancemanager.getPassword());
        Intent recovery = next(lock);
        // Once the PIN is set, the lock screen opens the recovery question with type 0.
        assertEquals(0, recovery.getIntExtra("type", -1));

        Recovery_Question_Activity question = Robolectric.buildActivity(Recovery_Question_Activity.class, recovery).setup().get();
        ((EditText) question.findViewById(R.id.question_ans)).setText(" blue ");
        question.findViewById(R.id.save).performClick();
        assertTrue(Prefrancemanager.isPass());
        assertEquals("blue", Prefrancemanager.preferences.getString("ans", ""));
        assertEquals(DashboardAct.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightPinOpensDashboardWrongPinClearsAndCapturesIntruder() {
        storePin("2580");
        Calculator_Activity lock = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
        // Intruder capture is switched on after the lock screen is built, so the wrong entry below
        // must read the setting when it happens.
        Prefrancemanager.setIntruder(true);
        type(lock, "1111");
        // A wrong PIN clears the display and shows a toast.
        assertEquals("", lock.outputText.getText().toString());
        assertEquals("Password Not Matched", ShadowToast.getTextOfLatestToast());
        Intent capture = shadowOf(app).getNextStartedService();
        // Started services with no component are skipped until the explicitly targeted one
        // appears.
        while (capture.getComponent() == null) {
            capture = shadowOf(app).getNextStartedService();
        }
        assertEquals(IntruderCaptureService.class.getName(), capture.getComponent().getClassName());

        type(lock, "2580");
        assertEquals(DashboardAct.class.getName(), next(lock).getComponent().getClassName());
    }

    @Test
    public void forgotPinWithTheRightAnswerSetsANewPinOnce() {
        storePin("2580");
        Prefrancemanager.setAnswer("blue");
        Calculator_Activity lock = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
        lock.findViewById(R.id.img_forgot).performClick();
        Intent recovery = next(lock);
        // The forgot button opens the recovery question with type 2, not the type 0 used after
        // setting a PIN.
        assertEquals(2, recovery.getIntExtra("type", -1));

        Recovery_Question_Activity question = Robolectric.buildActivity(Recovery_Question_Activity.class, recovery).setup().get();
        ((EditText) question.findViewById(R.id.recover_ans)).setText("red");
        question.findViewById(R.id.save).performClick();
        // A wrong answer only shows a toast; the same screen then accepts the right one.
        assertEquals("Enter Correct Answer...", ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.recover_ans)).setText("blue");
        question.findViewById(R.id.save).performClick();
        Intent reset = shadowOf(question).getNextStartedActivity();
        // The correct answer sends type 2 back to the lock screen.
        assertEquals(2, reset.getIntExtra("type", -1));

        Calculator_Activity again = Robolectric.buildActivity(Calculator_Activity.class, reset).setup().get();
        // The toast count is taken before entry so the test can show that the matching second
        // entry adds no toast.
        int toasts = ShadowToast.shownToastCount();
        type(again, "4321");
        assertEquals("Re-enter Password", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        type(again, "4321");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("4321", Prefrancemanager.getPassword());
        assertEquals(DashboardAct.class.getName(), next(again).getComponent().getClassName());
        // Only one dashboard start is queued; once next has removed it, nothing else was started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void fingerprintSuccessOpensDashboardAndMissesAreCounted() {
        storePin("2580");
        Prefrancemanager.setFinger(true);
        Calculator_Activity lock = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
        // The handler's callback is set to the lock activity by hand, so its methods can be called
        // directly with no fingerprint sensor involved.
        FingerprintHandler handler = new FingerprintHandler(lock);
        handler.callback = lock;
        handler.onAuthenticationFailed();
        // A miss is counted in failedAttempts and does not leave the lock screen.
        assertEquals(1, lock.failedAttempts);
        assertNull(shadowOf(lock).getNextStartedActivity());
        // The result argument is null here; the success call alone is enough to open the
        // dashboard.
        handler.onAuthenticationSucceeded(null);
        assertEquals(DashboardAct.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintCheckLeadsToANewPinThatIsStoredAndReported() {
        Check_for_finger_print check = Robolectric.buildActivity(Check_for_finger_print.class).setup().get();
        // A successful fingerprint check starts PIN entry for a result; the request code is
        // compared with the value the test expects.
        check.onFingerprintResult(true, null);
        org.robolectric.shadows.ShadowActivity.IntentForResult pin = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(1111, pin.requestCode);

        Set_new_password entry = Robolectric.buildActivity(Set_new_password.class, pin.intent).setup().get();
        type(entry, "");
        // Submitting with no digits keeps the screen open.
        assertFalse(entry.isFinishing());
        type(entry, "7531");
        assertEquals("7531", Prefrancemanager.getPassword());
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        // The entry screen's result intent is handed back by hand, as the system would on return;
        // the check screen must then set RESULT_OK with isSucess true.
        check.onActivityResult(1111, Activity.RESULT_OK, shadowOf(entry).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(shadowOf(check).getResultIntent().getBooleanExtra("isSucess", false));
    }

    @Test
    public void availableUpdateIsDownloadedThenOfferedForInstall() {
        storePin("2580");
        Calculator_Activity lock = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
        // Play Core's FakeAppUpdateManager lets the test drive the update flow step by step. It
        // takes the place of the lock screen's manager and receives its install state listener, so
        // the fake's download events reach the lock screen.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(lock);
        lock.appUpdateManager = fake;
        fake.registerListener(lock.installStateListener);
        fake.setUpdateAvailable(2);
        // The success listener gets the update info and starts the flow, which the fake reports as
        // a visible confirmation dialog.
        fake.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(lock));
        idle();
        assertTrue(fake.isConfirmationDialogVisible());
        // These three calls step the fake through acceptance, download start and download
        // completion, in that order.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        idle();

        ViewGroup content = lock.findViewById(android.R.id.content);
        // The snackbar is expected as the last child added to the content view, and its first
        // child holds the action button.
        Snackbar.SnackbarLayout bar = (Snackbar.SnackbarLayout) content.getChildAt(content.getChildCount() - 1);
        TextView install = ((SnackbarContentLayout) bar.getChildAt(0)).getActionView();
        assertEquals("Install", install.getText().toString());
        install.performClick();
        // Tapping Install must reach the fake's install step.
        assertTrue(fake.isInstallSplashScreenVisible());
    }
}
