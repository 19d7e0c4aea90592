/*
 * Click handler, presumably on the update snackbar shown by UpdateSuccessListener, that tells the
 * calculator activity's app update manager to install a downloaded update.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Calculator_Activity;


public final class UpdateClickListener implements View.OnClickListener {
    public final Calculator_Activity activity;

    public UpdateClickListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    // Asks the update service to finish installing the downloaded update.
    @Override
    public final void onClick(View v) {
        // appUpdateManager may be null; then the tap does nothing.
        if (activity.appUpdateManager != null) {
            activity.appUpdateManager.completeUpdate();
        }
    }
}
