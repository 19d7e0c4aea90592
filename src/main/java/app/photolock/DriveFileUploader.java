/*
 * Wraps a Drive client for the vault's backup. Every query goes through find, folders are found or
 * made by name under an optional parent, and files go up through one private upload step. The
 * Task-returning methods all share one single-thread executor, so calls queue up and run one after
 * another in the order made. uploadImage and uploadVideo(name) take their folder ids from
 * Prefrancemanager getters, and storeFolderId writes ids through Prefrancemanager's editor.
 */
package app.photolock;

import com.bridetix.safegard.Util.Prefrancemanager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The vault's Drive backup: finds and makes the backup folders and uploads the vault's files, one
 * call at a time on its own thread.
 */
public class DriveFileUploader {
    public static final String FOLDER_TYPE = "application/vnd.google-apps.folder";

    /**
     * There is one worker thread per uploader, so two backups never run at once and a slow upload
     * delays every Task queued after it.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Drive drive;

    public DriveFileUploader(Drive drive) {
        this.drive = drive;
    }

    /** Where the Drive clients send their calls: the system property drive.rootUrl, else Drive itself. */
    public static String rootUrl() {
        return System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL);
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the other order, the backslash added
     * before each quote would be doubled as well. For example, it's becomes 'it\'s'.
     */
    private static String quoted(String value) {
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /** The files the app can see that match a Drive query. */
    public List<com.google.api.services.drive.model.File> find(String query) throws IOException {
        List<com.google.api.services.drive.model.File> files = drive.files().list().setQ(query)
                .setSpaces("drive").setFields("files(id, name, parents)").execute().getFiles();
        // A reply with no files list becomes an empty list, so callers can call isEmpty without a
        // null check.
        return files == null ? Collections.emptyList() : files;
    }

    /** The id of the folder of that name in parent (at the top when parent is null), or null. */
    public String findFolder(String name, String parent) throws IOException {
        String query = "mimeType = '" + FOLDER_TYPE + "' and name = " + quoted(name) + " and trashed = false";
        if (parent != null) {
            query += " and " + quoted(parent) + " in parents";
        }
        List<com.google.api.services.drive.model.File> folders = find(query);
        // Drive allows several folders with the same name, so the first one listed is taken.
        return folders.isEmpty() ? null : folders.get(0).getId();
    }

    /** Makes a folder in parent (at the top when parent is null) and gives its id. */
    public String createFolder(String name, String parent) throws IOException {
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setName(name).setMimeType(FOLDER_TYPE);
        if (parent != null) {
            metadata.setParents(Collections.singletonList(parent));
        }
        // Only the id field is requested, so the returned File carries little besides the id.
        return drive.files().create(metadata).setFields("id").execute().getId();
    }

    /** Stores a backup folder's id under its preference key. */
    public static void storeFolderId(String key, String id) {
        // commit writes to storage before returning, unlike apply.
        Prefrancemanager.editor.putString(key, id);
        Prefrancemanager.editor.commit();
    }

    /** Whether a file of that name is already in Drive. */
    public Task<Boolean> checkFile(final String name) {
        // The query has no parent clause, so a file with that name in any folder the app can see
        // counts as present.
        return Tasks.call(executor, () -> !find("name = " + quoted(name) + " and trashed = false").isEmpty());
    }

    private String upload(String name, String path, String folderId) throws IOException {
        // The type is guessed from the name's extension. An unknown extension falls back to
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(name);
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setName(name).setParents(Collections.singletonList(folderId));
        Drive.Files.Create create = drive.files().create(metadata,
                new FileContent(type == null ? "application/octet-stream" : type, new File(path)));
        // Direct upload sends the whole file in one request instead of resumable chunks.
        create.getMediaHttpUploader().setDirectUploadEnabled(true);
        return create.setFields("id").execute().getId();
    }

    /** Uploads a photo into the folder and gives the new file's id. */
    public Task<String> uploadPhoto(final String name, final String path, final String folderId) {
        // uploadPhoto and uploadVideo(name, path, folderId) run the same upload, and only the
        // method name differs.
        return Tasks.call(executor, () -> upload(name, path, folderId));
    }

    /** Uploads a video into the folder and gives the new file's id. */
    public Task<String> uploadVideo(final String name, final String path, final String folderId) {
        return Tasks.call(executor, () -> upload(name, path, folderId));
    }

    /**
     * Backs up one vault entry into the folder: true once uploaded, false when it is no plain file
     * or the folder has it already.
     */
    private boolean backUp(String name, String dir, String folderId) throws IOException {
        File file = new File(dir, name);
        // A missing path or a directory returns false before any Drive call. Otherwise one query
        // checks this folder for the name, and only an empty result leads to the upload.
        if (!file.isFile() || !find("name = " + quoted(name) + " and " + quoted(folderId)
                + " in parents and trashed = false").isEmpty()) {
            return false;
        }
        upload(name, file.getPath(), folderId);
        return true;
    }

    /** Backs up an entry of the photo vault into the Image folder. */
    public Task<Boolean> uploadImage(final String name) {
        // The folder id is read when uploadImage is called, on the caller's thread, not when the
        // task runs.
        final String folderId = Prefrancemanager.getIfid();
        return Tasks.call(executor, () -> backUp(name, PhotoLockPaths.photosDir, folderId));
    }

    /** Backs up an entry of the video vault into the Video folder. */
    public Task<Boolean> uploadVideo(final String name) {
        final String folderId = Prefrancemanager.getVfid();
        return Tasks.call(executor, () -> backUp(name, PhotoLockPaths.videosDir, folderId));
    }
}
