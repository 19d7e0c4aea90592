/*
 * The camera dialog's photo button asks DashboardAct to start capture with 0.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.bridetix.safegard.Activity.DashboardAct;

public class CapturePhotoClickListener implements View.OnClickListener {

    public final DashboardAct activity;
    public final LinearLayout layout;

    public CapturePhotoClickListener(DashboardAct activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Clears the layout background, starts capture with 0, then closes the camera dialog.
     */
    @Override
    public void onClick(View view) {
        // The background is cleared first, and the dialog is dismissed last, only after
        // launchCapture returns without throwing.
        layout.setBackground(null);
        DashboardAct.launchCapture(activity, 0);
        activity.cameraDialog.dismiss();
    }
}
