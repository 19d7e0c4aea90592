/*
 * Counts the app's Drive files that are neither folders nor trashed. It runs a single query
 * through DriveFileUploader.find on whichever thread calls call().
 */
package backup;

import app.photolock.DriveFileUploader;

import java.util.concurrent.Callable;

/**
 * Counts the files, not folders, that the app has in Drive.
 */
public class CountFilesTask implements Callable<Integer> {
    public final DriveFileUploader uploader;

    public CountFilesTask(DriveFileUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public Integer call() throws Exception {
        // The query excludes the folder mime type and trashed items. The count is the size of the
        // list that find returns, and exceptions propagate to the caller.
        return uploader.find("mimeType != '" + DriveFileUploader.FOLDER_TYPE + "' and trashed = false").size();
    }
}
