/*
 * Robolectric tests that drive the dashboard's home tiles, the settings screen and the hide-app
 * screen by clicking views, then check the intents they start, the preferences they store and the
 * files they leave on disk. Each test starts from an empty vault, cleared preferences and a zero
 * forgot state. Most tests reach views through home(), which looks inside whichever fragment
 * currently fills the dashboard's fragment_load container. Clicks leave work queued on the paused
 * main looper, so tests idle before reading started activities or dialogs. The change-PIN test
 * crosses screens: it builds the fingerprint check activity from the intent the dashboard started
 * and calls its handler directly.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.bridetix.safegard.Activity.Backup_Activity;
import com.bridetix.safegard.Activity.Calculator_Activity;
import com.bridetix.safegard.Activity.DashboardAct;
import com.bridetix.safegard.Activity.DashboardTest;
import com.bridetix.safegard.Activity.FixedFolderAct;
import com.bridetix.safegard.Activity.Hideapp_Activity;
import com.bridetix.safegard.Activity.Home.PhotosTest;
import com.bridetix.safegard.Activity.Recovery_Question_Activity;
import com.bridetix.safegard.Activity.Set_new_password;
import com.bridetix.safegard.Check_for_finger_print;
import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.photolock.PhotoLockPaths;
import fingerprint.FingerprintHandler;

@RunWith(RobolectricTestRunner.class)
public class HomeAndSettingsTest {

    /**
     * Resets shared static state: the vault files, every preference, and
     * Calculator_Activity.forgotState. The change-PIN test expects that field to become 10, so a
     * value left by an earlier test in the same JVM could otherwise decide the assertion.
     */
    @Before
    public void setUp() {
        PhotosTest.emptyVault();
        Prefrancemanager.editor.clear().commit();
        Calculator_Activity.forgotState = 0;
    }

    /**
     * Runs every task queued on the main looper, so click handlers, fragment transactions and
     * dialogs have finished before a test checks their effects.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks up a view in the fragment now held by fragment_load; this throws a
     * NullPointerException if no fragment or view is attached yet, so callers must idle after
     * switching tabs.
     */
    private static View home(DashboardAct dashboard, int id) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_load).getView().findViewById(id);
    }

    /**
     * Selecting the settings item only queues the fragment swap; idling commits it so that home()
     * finds the settings views.
     */
    private static DashboardAct openSettings() {
        DashboardAct dashboard = DashboardTest.openDashboard();
        dashboard.bottomNav.setSelectedItemId(R.id.setting);
        idle();
        return dashboard;
    }

    @Test
    public void photoTileOpensThePhotoAlbums() {
        DashboardAct dashboard = DashboardTest.openDashboard();
        // The photo tile opens the album list for the photos folder and passes the folder path in
        // the "selectedPath" extra.
        home(dashboard, R.id.image).performClick();
        idle();
        Intent albums = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FixedFolderAct.class.getName(), albums.getComponent().getClassName());
        assertEquals(PhotoLockPaths.photosDir, albums.getStringExtra("selectedPath"));
    }

    @Test
    public void cameraTileCapturesIntoTheCameraAlbum() {
        DashboardAct dashboard = DashboardTest.openDashboard();
        home(dashboard, R.id.camera).performClick();
        idle();
        // The camera tile first shows a choice dialog, and only its camera entry starts the
        // capture intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_camera).performClick();
        Intent capture = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The pending capture's file name is kept in preferences under "cimage". The test checks
        // that a file of that name already exists in the camera album and that the output Uri
        // handed to the camera points at it.
        String name = Prefrancemanager.preferences.getString("cimage", "");
        assertTrue(name.startsWith("Image_"));
        assertTrue(new File(PhotoLockPaths.cameraPhotosDir, name).isFile());
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith(name));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back from the camera, the dashboard stays.
        shadowOf(dashboard).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void settingsSwitchesAreStoredAndChangePinAsksTheQuestion() {
        DashboardAct dashboard = openSettings();
        ((Switch) home(dashboard, R.id.vibrate_switch)).setChecked(true);
        assertTrue(Prefrancemanager.isVibration());
        // Without a subscription the intruder switch stays off and offers it (camera granted).
        Switch intruder = (Switch) home(dashboard, R.id.intruder_switch);
        // Drains every activity started so far, such as those from opening the dashboard, so the
        // next read returns only what the intruder switch starts.
        while (shadowOf(dashboard).getNextStartedActivity() != null) { }
        intruder.setChecked(true);
        // Turning the intruder switch on without a subscription starts Backup_Activity instead of
        // enabling the feature.
        assertEquals(Backup_Activity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Both checks are needed: the stored flag must stay false, and the listener must also set
        // the switch itself back to off.
        assertFalse(Prefrancemanager.isIntruder() || intruder.isChecked());
        ((Switch) home(dashboard, R.id.finger_switch)).setChecked(true);
        assertTrue(Prefrancemanager.isFinger());
        ((Switch) home(dashboard, R.id.vibrate_switch)).setChecked(false);
        assertFalse(Prefrancemanager.isVibration());

        // With fingerprint on, the row checks the finger (104); a recognised finger leads to a new PIN.
        home(dashboard, R.id.setting_cpass).performClick();
        // With fingerprint on, the change-password row starts the check screen for a result rather
        // than opening a plain activity.
        ShadowActivity.IntentForResult check = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Check_for_finger_print.class.getName(), check.intent.getComponent().getClassName());
        // A request started from a fragment carries the fragment's index in the upper 16 bits, so
        // only the low 16 bits are compared with 104.
        assertEquals(104, check.requestCode & 0xffff);
        Check_for_finger_print finger = Robolectric.buildActivity(Check_for_finger_print.class, check.intent).setup().get();
        // The handler's callback is set to the check screen by hand, and the success callback is
        // called directly with a null result; the check screen must then start Set_new_password.
        FingerprintHandler reader = new FingerprintHandler(finger);
        reader.callback = finger;
        reader.onAuthenticationSucceeded(null);
        assertEquals(Set_new_password.class.getName(), shadowOf(finger).getNextStartedActivity().getComponent().getClassName());

        // With it off, the row asks the recovery question.
        ((Switch) home(dashboard, R.id.finger_switch)).setChecked(false);
        home(dashboard, R.id.setting_cpass).performClick();
        idle();
        Intent question = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Recovery_Question_Activity.class.getName(), question.getComponent().getClassName());
        // Type 2 marks the change-PIN path; the plain question row at 141 sends type 1.
        assertEquals(2, question.getIntExtra("type", -1));
        // setUp left forgotState at 0, so this shows that the click itself set it to 10.
        assertEquals(10, Calculator_Activity.forgotState);
    }

    @Test
    public void settingsRowsOpenQuestionShareRateAndMail() {
        DashboardAct dashboard = openSettings();
        home(dashboard, R.id.setting_question).performClick();
        idle();
        // The recovery-question row opens the question screen with type 1.
        assertEquals(1, shadowOf(dashboard).getNextStartedActivity().getIntExtra("type", -1));
        home(dashboard, R.id.setting_share).performClick();
        // The share row sends text that ends with the app's own store id parameter.
        assertTrue(shadowOf(dashboard).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.bridetix.safegard"));
        home(dashboard, R.id.setting_rateus).performClick();
        // The rate row opens a market: link, which is checked through the intent's data string.
        assertEquals("market://details?id=com.bridetix.safegard", shadowOf(dashboard).getNextStartedActivity().getDataString());
        home(dashboard, R.id.setting_contactus).performClick();
        // The contact row starts a chooser, so the mail intent is read from its EXTRA_INTENT
        // extra; the subject is set on that inner intent.
        Intent mail = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void hideAppDisablesTheLauncherEntryAndMailsTheLink() {
        DashboardAct dashboard = openSettings();
        home(dashboard, R.id.setting_hideappp).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        // The hide screen is built from the intent the dashboard started, so it receives the same
        // extras.
        Hideapp_Activity hide = Robolectric.buildActivity(Hideapp_Activity.class, open).setup().get();
        // launcherComponent is the entry the switch disables; it starts in the DEFAULT state,
        // which means as declared in the manifest.
        ComponentName launcher = hide.launcherComponent;
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, hide.getPackageManager().getComponentEnabledSetting(launcher));

        ((SwitchButton) hide.findViewById(R.id.hide_switch)).toggle();
        // The switch animates before it notifies its listener; one second of looper time lets the
        // animation end and the confirmation dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The launcher entry is disabled only after the positive button is pressed, not when the
        // switch is toggled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, hide.getPackageManager().getComponentEnabledSetting(launcher));
        Intent mail = shadowOf(hide).getNextStartedActivity();
        // The send intent is wrapped in a chooser, so its action is read from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
