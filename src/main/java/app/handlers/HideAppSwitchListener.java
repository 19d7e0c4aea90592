/*
 * Reacts to the hide-app switch by asking for confirmation before the launcher entry is hidden.
 * Turning the switch off does nothing here. On, it shows a warning dialog whose buttons pass
 * control to other listeners.
 */
package app.handlers;

import androidx.appcompat.app.AlertDialog;

import com.bridetix.safegard.Activity.Hideapp_Activity;
import com.suke.widget.SwitchButton;

public class HideAppSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final Hideapp_Activity activity;

    public HideAppSwitchListener(Hideapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle("Important!");
            alertDialog.setMessage("To launch the app again, Open Mail and go to " +
                    "find out this app Hiper Link and click.");
            // Only OK leads to SendMailClickListener, which disables the launcher component and
            // offers the reopen link by mail; Cancel goes to HideAppCancelListener.
            alertDialog.setPositiveButton(android.R.string.ok, new SendMailClickListener(activity));
            alertDialog.setNegativeButton("Cancel", new HideAppCancelListener());
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.show();
        }
    }
}
