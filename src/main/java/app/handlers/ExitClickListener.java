/*
 * Click handler for the exit choice in a bottom sheet: it closes the sheet, then ends the
 * dashboard's task stack.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.DashboardAct;

public class ExitClickListener implements View.OnClickListener {

    public final DashboardAct activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ExitClickListener(DashboardAct activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed first, then finishAffinity closes this activity and every
        // activity below it in the same task.
        dialog.dismiss();
        activity.finishAffinity();
    }
}
