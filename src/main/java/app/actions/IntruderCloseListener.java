/*
 * On click, dismisses the activity's dialog and then finishes the activity, so the dialog is
 * closed before its activity goes away.
 */
package app.actions;

import android.view.View;

import com.bridetix.safegard.Activity.Home.Intruder_Activity;

public class IntruderCloseListener implements View.OnClickListener {

    public final Intruder_Activity activity;

    public IntruderCloseListener(Intruder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
