/*
 * Runs when the folder delete dialog is confirmed, working on the adapter row whose menu was
 * opened. An empty folder is deleted and its row removed at once. Otherwise a progress dialog goes
 * up and one MoveFileTask is queued per file, with only the final one flagged as last so that it
 * does the cleanup and dismisses the dialog.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.io.File;

import app.photolock.PhotoLockPaths;

/**
 * Moves a folder into the recycle bin. Each file is copied into a same-named folder there, and the
 * final copy task deletes the originals that were copied whole and removes the emptied folder's row.
 */
public class ConfirmFolderDeleteListener implements DialogInterface.OnClickListener {

    public final FolderMenuListener menuListener;

    public ConfirmFolderDeleteListener(FolderMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The source folder and its recycle-bin counterpart use the same name, taken from the row
        // at the menu's position.
        File file = new File(menuListener.parent.adapter.rootPath + "/" + menuListener.parent.adapter.folders.get(menuListener.parent.position).name);
        File destination = new File(PhotoLockPaths.recycleBinDir + "/" + menuListener.parent.adapter.folders.get(menuListener.parent.position).name);

        // mkdir creates only the last path level, so recycleBinDir itself must already exist for
        // this to succeed.
        if (!destination.exists())
            destination.mkdir();

        // Only direct children are listed; each one becomes its own copy task.
        File[] files = file.listFiles();
        System.out.println("DELETED FILE : " + files.length);

        // With no files there is nothing to copy, so the row goes right away, with no progress
        // dialog or background task.
        if (files.length == 0) {
            System.out.println("DELETED FILE : " + file.getAbsolutePath());

            file.delete();
            menuListener.parent.adapter.folders.remove(menuListener.parent.position);
            menuListener.parent.adapter.notifyDataSetChanged();
        } else {
            // The dialog is kept on the adapter so the last MoveFileTask can dismiss it.
            menuListener.parent.adapter.progressDialog = new ProgressDialog(menuListener.parent.adapter.context);
            menuListener.parent.adapter.progressDialog.setTitle("Deleting please wait...");
            menuListener.parent.adapter.progressDialog.show();

            // Each file is copied into the recycle bin; the last task deletes the folder.
            for (int i = 0; i < files.length; i++) {
                System.out.println("TOTAL COUNT : =====> src " + i + " -----> " + files.length);

                // Example: with three files, indexes 0 and 1 get isLast false and index 2 gets
                // true; since tasks run in submission order, index 2 finishes after the other two.
                if (i == files.length - 1) {
                    menuListener.parent.adapter.new MoveFileTask(
                            files[i],
                            destination,
                            menuListener.parent.position,
                            files[i].getAbsolutePath(),
                            true).execute();
                } else {
                    menuListener.parent.adapter.new MoveFileTask(
                            files[i],
                            destination,
                            menuListener.parent.position,
                            files[i].getAbsolutePath(),
                            false).execute();
                }

                System.out.println("DELETED FILE : " + files[i].getName());

            }
        }
    }
}
