/*
 * Handles a successful update-info query for the calculator activity. An available update that
 * allows the flexible type starts the update flow through the activity's appUpdateManager.
 * Otherwise a DOWNLOADED install status shows the activity's update snackbar, and any other status
 * is only logged. If an update is available but the flexible type is not allowed, the snackbar
 * check still runs.
 */
package app.handlers;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.bridetix.safegard.Activity.Calculator_Activity;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final Calculator_Activity activity;

    public UpdateSuccessListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        // Only UPDATE_AVAILABLE counts; other availability states go straight to the
        // install-status check.
        boolean isUpdateAvailable = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
        // Starts the flexible flow only when an update is available and allowed. It uses
        // request code 11.
        if (isUpdateAvailable && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            try {
                AppUpdateOptions updateType = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
                // The options equal those tested just above, so once the outer test passed this
                // branch starts the flow, with the activity as the result receiver.
                if (updateInfo.isUpdateTypeAllowed(updateType)) {
                    activity.appUpdateManager.startUpdateFlowForResult(updateInfo, activity, updateType, 11);
                    return;
                }
                return;
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the flow is printed and the method ends without the snackbar
                // check.
                e.printStackTrace();
                return;
            }
        }
        // Any other case: a downloaded update shows the snackbar, and every other status is only
        // logged.
        if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        } else {
            Log.e("updateee", "checkForAppUpdateAvailability: something else");
        }
    }
}
