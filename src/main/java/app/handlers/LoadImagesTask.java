/*
 * Queries MediaStore images sorted newest first by date taken and rebuilds the activity's
 * allImages and folderNames lists. It keeps a FolderChoice for each distinct non-null bucket, with
 * its first row's path as thumbnail. Only rows whose file exists become MediaItem entries, but a
 * bucket is recorded from any row. When the cursor is non-null, it posts FolderUiUpdater to the UI
 * thread with the folder list.
 */
package app.handlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridetix.safegard.Activity.Folder_Photo_Activity;

import app.model.FolderChoice;
import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class LoadImagesTask implements Runnable {
    public final Folder_Photo_Activity activity;

    public LoadImagesTask(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Folder_Photo_Activity photoActivity = this.activity;
        // Clearing first means running the task again does not duplicate entries.
        photoActivity.allImages.clear();
        ArrayList<FolderChoice> folders = new ArrayList<>();
        photoActivity.folderNames.clear();
        // Index 0 is reserved for "All Images", so bucket names start at index 1, which the folder
        // and spinner listeners rely on.
        photoActivity.folderNames.add("All Images");
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection;
        String dataColumn = MediaStore.Images.Media.DATA;
        String titleColumn = MediaStore.Images.Media.TITLE;
        String modifiedColumn = MediaStore.Images.Media.DATE_MODIFIED;
        String bucketColumn = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        String addedColumn = MediaStore.Images.Media.DATE_ADDED;
        projection = new String[]{dataColumn, titleColumn, modifiedColumn, bucketColumn, MediaStore.Images.Media.SIZE, addedColumn};
        String sortColumn = MediaStore.Images.Media.DATE_TAKEN;
        ContentResolver resolver = photoActivity.getContentResolver();
        // Descending date order makes each bucket's first row its newest image, and that row
        // supplies the folder thumbnail.
        Cursor cursor = resolver.query(uri, projection, null, null, sortColumn + " DESC");
        // A null cursor means nothing is posted and the UI is not updated.
        if (cursor != null) {
            File file = null;

            while(cursor.moveToNext()) {

                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                String title = cursor.getString(cursor.getColumnIndex(projection[1]));
                if (title == null) {
                    title = "";
                }

                // The modified date is read but its value is discarded.
                cursor.getString(cursor.getColumnIndex(projection[2]));
                String bucket = cursor.getString(cursor.getColumnIndex(projection[3]));
                // The size is read by fixed index 4, which is where SIZE sits in the projection.
                long size = cursor.getLong(4);
                String dateAdded = cursor.getString(cursor.getColumnIndex(projection[5]));

                // new File throws for a null path. The catch leaves file null, so that row is not
                // added as an image.
                try {
                    file = new File(path);
                } catch (Exception e) {
                    file = null;
                    e.printStackTrace();
                }

                FolderChoice folder = new FolderChoice();
                folder.thumbnail = path;
                folder.name = bucket;
                String.valueOf(size);
                folder.selected = false;
                // Only the first row of each non-null bucket adds a folder, even if that row's
                // file does not exist.
                if (!photoActivity.folderNames.contains(bucket) && bucket != null) {
                    photoActivity.folderNames.add(bucket);
                    folders.add(folder);
                }

                // Images whose file is missing on disk are skipped.
                if (file != null && file.exists()) {
                    MediaItem item = new MediaItem();
                    item.title = title;
                    item.path = path;
                    item.bucketName = bucket;
                    item.size = String.valueOf(size);
                    item.dateAdded = dateAdded;
                    photoActivity.allImages.add(item);
                }
            }

            cursor.close();
            // View changes must happen on the UI thread, so the result is posted through
            // runOnUiThread.
            photoActivity.runOnUiThread(new FolderUiUpdater(photoActivity, folders));
        }
    }

}
