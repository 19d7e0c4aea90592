/*
 * Handles the recycle-bin popup menu: choosing the delete item opens a yes/no confirmation whose
 * yes button runs ConfirmDeleteListener for the same row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.MenuItem;


import com.bridetix.safegard.R;

import androidx.appcompat.widget.PopupMenu;

public class FixedMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Gives access to the adapter and to the row position the menu was opened for.
     */
    public final PopupClickListener parent;

    public FixedMenuListener(PopupClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("ResourceType")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(parent.adapter.context);
            builder.setTitle("Delete");
            builder.setMessage("Do you really want to delete this folder?");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this));
            // A null listener allows the button to dismiss the dialog and take no further action.
            builder.setNegativeButton(android.R.string.no, null);
            builder.show();
        }
        // Returns true for every item, marking the click as handled even when it is not the delete
        // item.
        return true;
    }
}
