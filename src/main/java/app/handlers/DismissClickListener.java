/*
 * Click handler that closes the dashboard's camera dialog, which must already exist when the tap
 * arrives.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.DashboardAct;

public class DismissClickListener implements View.OnClickListener {

    public final DashboardAct activity;

    public DismissClickListener(DashboardAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraDialog.dismiss();
    }
}
