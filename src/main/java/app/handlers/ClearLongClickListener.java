/*
 * Long-press handler that blanks the calculator display and drops any password being entered
 * there, resetting the entry.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Calculator_Activity;

public class ClearLongClickListener implements View.OnLongClickListener {

    public final Calculator_Activity activity;

    public ClearLongClickListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.outputText.setText("");
        activity.pendingPassword = null;
        // Returning false reports the long click as not consumed, so the view's other handling of
        // the event may still run.
        return false;
    }
}
