/*
 * Background job that reads the device's videos from MediaStore into the video folder screen's
 * lists. It rebuilds allVideos and folderNames, starting folderNames with "All Videos", and
 * collects one FolderChoice per distinct bucket. Then it posts VideoListUpdater to the UI thread
 * to display them. It touches the activity's lists off the UI thread, so they are only safe to
 * read after the posted update runs.
 */
package app.handlers;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridetix.safegard.Activity.Folder_Video_Activity;

import java.io.File;
import java.util.ArrayList;

import app.model.FolderChoice;
import app.model.MediaItem;

public class VideoLoader implements Runnable {
    public final Folder_Video_Activity activity;

    public VideoLoader(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        
            Folder_Video_Activity activity = this.activity;
            ArrayList<FolderChoice> allVideosFolders = new ArrayList<>();
            // Both lists are cleared before the query, so running the loader again does not
            // duplicate entries.
            activity.allVideos.clear();
            activity.folderNames.clear();
            activity.folderNames.add("All Videos");
            Uri vduri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] vp = {"_data", "title", "date_modified", "bucket_display_name", "_size", "date_added"};
            // Rows come newest first by datetaken, so the first row seen for each bucket is its
            // newest video.
            Cursor cursor = activity.getContentResolver().query(vduri, vp, null, null, "datetaken DESC");
            if (cursor != null) {
                File file = null;
                while (cursor.moveToNext()) {
                    // Columns are looked up by the names in vp, which must stay in step with the
                    // projection order.
                    String vpath = cursor.getString(cursor.getColumnIndex(vp[0]));
                    String vtitle = cursor.getString(cursor.getColumnIndex(vp[1]));
                    // A missing title becomes an empty string.
                    if (vtitle == null) {
                        vtitle = "";
                    }
                    cursor.getString(cursor.getColumnIndex(vp[2]));
                    String vbucket = cursor.getString(cursor.getColumnIndex(vp[3]));
                    // Index 4 is "_size", the fifth name in vp, so reordering vp changes which
                    // column is read here.
                    long size = cursor.getLong(4);
                    String dateAdded = cursor.getString(cursor.getColumnIndex(vp[5]));
                    try {
                        file = new File(vpath);
                    } catch (Exception e) {
                        file = null;
                        e.printStackTrace();
                    }
                    FolderChoice item = new FolderChoice();
                    item.thumbnail = vpath;
                    item.name = vbucket;
                    String.valueOf(size);
                    item.selected = false;
                    // Each bucket is added once, with the first, newest, video as its thumbnail.
                    // Example: rows A(Camera), B(Camera), C(Download) give folderNames [All
                    // Videos, Camera, Download] and folder choices Camera with thumbnail A and
                    // Download with thumbnail C.
                    if (!activity.folderNames.contains(vbucket) && vbucket != null) {
                        activity.folderNames.add(vbucket);
                        // Folders are recorded even when their file no longer exists on disk.
                        allVideosFolders.add(item);
                    }
                    // Only files present on disk become MediaItems; the size is stored as text.
                    if (file != null && file.exists()) {
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.title = vtitle;
                        mediaItem.path = vpath;
                        mediaItem.bucketName = vbucket;
                        mediaItem.size = String.valueOf(size);
                        mediaItem.dateAdded = dateAdded;
                        activity.allVideos.add(mediaItem);
                    }
                }
                cursor.close();
                // If the query returned null, nothing is posted and the progress bar stays
                // visible.
                activity.runOnUiThread(new VideoListUpdater(activity, allVideosFolders));
            }
        
    }
}
