package app.adapter;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.app.AlertController;

import com.bridetix.safegard.R;

import app.album.RenameAlbumDialog;
import o.q0_2;

/**
 * Handles rename and delete for folders outside the recycle bin.
 */
public class FolderMenuListener implements q0_2.a_2 {

    public final PopupClickListener parent;

    public FolderMenuListener(PopupClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("ResourceType")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu__rename:
                // The adapter's context must be an Activity here, or the cast throws.
                RenameAlbumDialog renameAlbumDialog = new RenameAlbumDialog(
                        (Activity) parent.adapter.context,
                        parent.adapter.folders.get(parent.position).name,
                        new RenameListener(FolderMenuListener.this));
                renameAlbumDialog.show();
                break;

            case R.id.menu__delete:
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(parent.adapter.context);
                AlertController.b_2 params = builder.a;
                params.e = "Delete";
                params.g = "Do you really want to delete this folder?";
                params.c = android.R.drawable.ic_dialog_alert;
                // Confirming does not delete in place: ConfirmFolderDeleteListener moves the
                // folder's files into the recycle bin.
                builder.b(android.R.string.yes, new ConfirmFolderDeleteListener(FolderMenuListener.this));
                AlertController.b_2 negativeParams = builder.a;
                negativeParams.j = negativeParams.a.getText(android.R.string.no);
                builder.a.k = null;
                builder.c();
                break;
        }

        // Returns true for every item, including ids this switch does not handle.
        return true;
    }
}
