package app.handlers;

import android.content.DialogInterface;

import com.bridetix.safegard.Activity.Hideapp_Activity;

/**
 * Cancel only closes the dialog, and the app stays visible.
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public DismissDialogListener2(Hideapp_Activity java) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
