package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Calculator_Activity;

import ads.overlay.jf0;

public final class UpdateClickListener implements View.OnClickListener {
    public final Calculator_Activity activity;

    public UpdateClickListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    // Asks the update service to finish installing the downloaded update.
    @Override
    public final void onClick(View v) {
        p7.b_2 appUpdate = activity.appUpdateManager;
        // Does nothing when the activity has no update manager yet.
        if (appUpdate != null) {
            // The cast throws ClassCastException if appUpdateManager is any other type.
            p7.e_2 updateManagerImpl = (p7.e_2) appUpdate;
            p7.k_2 updateManager = updateManagerImpl.a;
            String packageName = updateManagerImpl.c.getPackageName();
            if (updateManager.a != null) {
                Object[] objArr = {packageName};
                p7.k_2.e.b(4, "completeUpdate(%s)", objArr);
                final jf0 appUpdateTask = new jf0(8);
                updateManager.a.b(new p7.g_2(updateManager, appUpdateTask, appUpdateTask, packageName));
                return;
            }
            // Runs only when updateManager.a is null.
            p7.k_2.b();
        }
    }
}
