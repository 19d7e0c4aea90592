/*
 * Creates the named sub-folder under the given parent id. It stores the new id under
 * SubFolderCheckTask.keyOf(name), so the check and create tasks always use the same key for a
 * name.
 */
package backup;

import app.photolock.DriveFileUploader;

import java.util.concurrent.Callable;

/**
 * Makes the "Image" or "Video" folder inside the app's folder, stores its id as "ifid" or "vfid" and
 * gives it.
 */
public class SubFolderCreateTask implements Callable<String> {
    public final DriveFileUploader uploader;
    public final String name;
    public final String parentId;

    public SubFolderCreateTask(DriveFileUploader uploader, String name, String parentId) {
        this.uploader = uploader;
        this.name = name;
        this.parentId = parentId;
    }

    @Override
    public String call() throws Exception {
        // Unlike the check task, this takes the parent id from the constructor, not from
        // preferences.
        String id = uploader.createFolder(name, parentId);
        DriveFileUploader.storeFolderId(SubFolderCheckTask.keyOf(name), id);
        return id;
    }
}
