/*
 * Looks up a named sub-folder under the parent id that Prefrancemanager.getFid returns. If found,
 * its id is saved under the key keyOf derives from the name, and the task reports whether it was
 * found.
 */
package backup;

import com.bridetix.safegard.Util.Prefrancemanager;

import app.photolock.DriveFileUploader;

/**
 * Looks for the "Image" or "Video" folder inside the app's folder. When it is there its id is
 * stored as "ifid" or "vfid".
 */
public class SubFolderCheckTask implements java.util.concurrent.Callable<Boolean> {
    public final DriveFileUploader uploader;
    public final String name;

    public SubFolderCheckTask(DriveFileUploader uploader, String name) {
        this.uploader = uploader;
        this.name = name;
    }

    /** The preference key of a sub-folder's id. */
    public static String keyOf(String name) {
        // The comparison is case-sensitive and exact. Only "Image" maps to "ifid", while "Video",
        // "image" or any other name maps to "vfid", and a null name throws.
        return name.equals("Image") ? "ifid" : "vfid";
    }

    @Override
    public Boolean call() throws Exception {
        // The parent id is read from Prefrancemanager at call time, not taken from a field. A null
        // result stores nothing and returns false.
        String id = uploader.findFolder(name, Prefrancemanager.getFid());
        if (id != null) {
            DriveFileUploader.storeFolderId(keyOf(name), id);
        }
        return id != null;
    }
}
