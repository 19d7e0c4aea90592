/*
 * Yes-button handler of the recycle-bin delete dialog: it puts a progress dialog on the adapter,
 * then starts a DeleteAllTask for the row whose menu was opened.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final FixedMenuListener menuListener;

    public ConfirmDeleteListener(FixedMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Continue with delete operation
        menuListener.parent.adapter.progressDialog = new ProgressDialog(menuListener.parent.adapter.context);
        menuListener.parent.adapter.progressDialog.setTitle("Deleting please wait...");
        menuListener.parent.adapter.progressDialog.show();

        menuListener.parent.adapter.new DeleteAllTask(menuListener.parent.position).execute();
    }
}
