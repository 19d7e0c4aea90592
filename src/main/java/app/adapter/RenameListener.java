/*
 * Receives rename results from RenameAlbumDialog and keeps the menu listener that opened it, which
 * gives access to the row.
 */
package app.adapter;

import app.album.RenameAlbumDialog;

public class RenameListener implements RenameAlbumDialog.RenameFolderListener {

    public final FolderMenuListener menuListener;

    public RenameListener(FolderMenuListener menuListener) {
        this.menuListener = menuListener;
    }


}
