/*
 * Creates the named folder at the top level of Drive, then records its id under "fid" before
 * returning it to the caller.
 */
package backup;

import app.photolock.DriveFileUploader;

import java.util.concurrent.Callable;

/**
 * Makes the app's folder at the top of Drive, stores its id as "fid" and gives it.
 */
public class FolderCreateTask implements Callable<String> {
    public final DriveFileUploader uploader;
    public final String name;

    public FolderCreateTask(DriveFileUploader uploader, String name) {
        this.uploader = uploader;
        this.name = name;
    }

    @Override
    public String call() throws Exception {
        String id = uploader.createFolder(name, null);
        // If createFolder throws, this line is never reached, so nothing is stored and the
        // exception propagates from call().
        DriveFileUploader.storeFolderId("fid", id);
        return id;
    }
}
