package app.adapter;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.app.AlertController;

import com.bridetix.safegard.R;

import o.q0_2;

/**
 * Handles the recycle-bin menu. Only menu_delete_ acts, asking for confirmation before the
 * folder's files are deleted in place.
 */
public class FixedMenuListener implements q0_2.a_2 {

    public final PopupClickListener parent;

    public FixedMenuListener(PopupClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("ResourceType")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_) {
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(parent.adapter.context);
            AlertController.b_2 params = builder.a;
            params.e = "Delete";
            params.g = "Do you really want to delete this folder?";
            params.c = android.R.drawable.ic_dialog_alert;
            // Confirming runs ConfirmDeleteListener, which starts DeleteAllTask for this row.
            builder.b(android.R.string.yes, new ConfirmDeleteListener(this));
            AlertController.b_2 negativeParams = builder.a;
            negativeParams.j = negativeParams.a.getText(android.R.string.no);
            // A null listener allows the button to dismiss the dialog and take no further action.
            builder.a.k = null;
            builder.c();
        }
        // Returns true for every item, so clicks on ids it ignores are still consumed.
        return true;
    }
}
