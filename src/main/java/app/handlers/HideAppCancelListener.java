/*
 * The which argument is ignored, so any button that uses this listener only dismisses the dialog.
 */
package app.handlers;

import android.content.DialogInterface;

/**
 * Cancel only closes the dialog, and the app stays visible.
 */
public class HideAppCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
