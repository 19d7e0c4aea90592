package app.handlers;

import android.content.IntentSender;
import android.util.Log;

import com.bridetix.safegard.Activity.Calculator_Activity;

/**
 * Handles the result of an update check by starting the update flow, showing a snackbar, or
 * logging.
 */
public final class UpdateSuccessListener implements y7.b_2 {
    public final Calculator_Activity activity;

    public UpdateSuccessListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        Calculator_Activity activity = this.activity;
        p7.a_2 it = (p7.a_2) obj;
        boolean isUpdateAvailable = it.o() == 2;
        // Starts the flow only when o() returns 2 and b(...) gives an intent. It uses request code
        // 11.
        if (isUpdateAvailable && it.b(p7.c_2.c(0)) != null) {
            try {
                p7.c_2 updateType = p7.c_2.c(0);
                if (it.b(updateType) != null) {
                    activity.startIntentSenderForResult(it.b(updateType).getIntentSender(), 11, null, 0, 0, 0, null);
                    return;
                }
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                return;
            }
        }
        // Any other case: l() equal to 11 shows the snackbar, and every other value is only
        // logged.
        if (it.l() == 11) {
            activity.showUpdateSnackbar();
        } else {
            Log.e("updateee", "checkForAppUpdateAvailability: something else");
        }
    }
}
