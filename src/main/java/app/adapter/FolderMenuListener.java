/*
 * Handles the regular folder popup menu for one adapter row. Rename opens RenameAlbumDialog preset
 * with the row's current name and a RenameListener. Delete opens a yes/no confirmation whose yes
 * button runs ConfirmFolderDeleteListener, which moves the folder into the recycle bin.
 */
package app.adapter;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.view.MenuItem;


import com.bridetix.safegard.R;

import app.album.RenameAlbumDialog;
import androidx.appcompat.widget.PopupMenu;

public class FolderMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final PopupClickListener parent;

    public FolderMenuListener(PopupClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("ResourceType")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu__rename:
                // The adapter context is cast to Activity, so this needs an adapter built with an
                // Activity.
                RenameAlbumDialog renameAlbumDialog = new RenameAlbumDialog(
                        (Activity) parent.adapter.context,
                        parent.adapter.folders.get(parent.position).name,
                        new RenameListener(FolderMenuListener.this));
                renameAlbumDialog.show();
                break;

            case R.id.menu__delete:
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(parent.adapter.context);
                builder.setTitle("Delete");
                builder.setMessage("Do you really want to delete this folder?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton(android.R.string.yes, new ConfirmFolderDeleteListener(FolderMenuListener.this));
                builder.setNegativeButton(android.R.string.no, null);
                builder.show();
                break;
        }

        // Reports every click as handled, including items other than rename and delete.
        return true;
    }
}
