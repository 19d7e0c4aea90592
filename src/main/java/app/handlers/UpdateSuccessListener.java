package app.handlers;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.bridetix.safegard.Activity.Calculator_Activity;

/**
 * Handles the result of an update check by starting the update flow, showing a snackbar, or
 * logging.
 */
public final class UpdateSuccessListener implements OnSuccessListener {
    public final Calculator_Activity activity;

    public UpdateSuccessListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        Calculator_Activity activity = this.activity;
        AppUpdateInfo it = (AppUpdateInfo) obj;
        boolean isUpdateAvailable = it.updateAvailability() == 2;
        // Starts the flexible flow only when an update is available (2) and allowed. It uses
        // request code 11.
        if (isUpdateAvailable && it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            try {
                AppUpdateOptions updateType = AppUpdateOptions.defaultOptions(0);
                if (it.isUpdateTypeAllowed(updateType)) {
                    activity.appUpdateManager.startUpdateFlowForResult(it, activity, updateType, 11);
                    return;
                }
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                return;
            }
        }
        // Any other case: an install status of 11 (downloaded) shows the snackbar, and every
        // other value is only logged.
        if (it.installStatus() == 11) {
            activity.showUpdateSnackbar();
        } else {
            Log.e("updateee", "checkForAppUpdateAvailability: something else");
        }
    }
}
