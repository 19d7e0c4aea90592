/*
 * Looks up a folder by name at the top level of Drive. If one is found, its id is saved under the
 * "fid" key through storeFolderId, and the task reports whether it was found.
 */
package backup;

import app.photolock.DriveFileUploader;

import java.util.concurrent.Callable;

/**
 * Looks for the app's folder at the top of Drive. When it is there its id is stored as "fid".
 */
public class FolderCheckTask implements Callable<Boolean> {
    public final DriveFileUploader uploader;
    public final String name;

    public FolderCheckTask(DriveFileUploader uploader, String name) {
        this.uploader = uploader;
        this.name = name;
    }

    @Override
    public Boolean call() throws Exception {
        // A null parent means the top level. A null id means no match, and then nothing is stored
        // and false is returned.
        String id = uploader.findFolder(name, null);
        if (id != null) {
            DriveFileUploader.storeFolderId("fid", id);
        }
        return id != null;
    }
}
