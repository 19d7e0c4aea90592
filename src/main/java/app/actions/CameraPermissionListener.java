/*
 * Handles the intruder switch. With camera permission granted, it asks for overlay permission if
 * that is missing, then saves the switch state through Prefrancemanager.setIntruder. Turning the
 * switch on also closes the activity's dialog. Without camera permission it only requests that
 * permission.
 */
package app.actions;

import android.os.Build;
import android.provider.Settings;

import com.bridetix.safegard.Activity.Home.Intruder_Activity;
import com.bridetix.safegard.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public class CameraPermissionListener implements SwitchButton.OnCheckedChangeListener {

    public final Intruder_Activity activity;

    public CameraPermissionListener(Intruder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, and the result is kept
        // in the activity's counter field.
        activity.counter = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA);
        if (activity.counter == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // canDrawOverlays only exists from API 23 (M), hence the version check around it.
                if (!Settings.canDrawOverlays(activity)) {
                    activity.requestOverlayPermission();
                }
            }
            if (isChecked) {
                Prefrancemanager.setIntruder(true);
                activity.dialog.dismiss();
            } else {
                Prefrancemanager.setIntruder(false);
            }
        } else {
            // Here the saved preference stays as it was; the user's answer reaches the activity's
            // permission callback with request code 110.
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.CAMERA},
                    110);
        }
    }
}
