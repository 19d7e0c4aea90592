/*
 * Filters the video folder screen's list when a folder entry is tapped, rebuilding
 * otherFolderVideos from allVideos and handing the result to showVideos.
 */
package app.handlers;

import com.bridetix.safegard.Activity.Folder_Video_Activity;

import listener.ItemClickListener;

public class FolderSelectListener implements ItemClickListener {
    public final Folder_Video_Activity activity;

    public FolderSelectListener(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 stands for all videos. Any other position names a bucket in folderNames: with
        // [All Videos, Camera, Download], position 2 keeps only the videos whose bucketName is
        // Download.
        if (position != 0) {
            activity.otherFolderVideos.clear();
            for (int i = 0; i < activity.allVideos.size(); i++) {
                // Videos without a bucket never match a folder.
                if (activity.allVideos.get(i).bucketName != null && activity.allVideos.get(i).bucketName.equals(activity.folderNames.get(position))) {
                    activity.otherFolderVideos.add(activity.allVideos.get(i));
                }
            }
            activity.showVideos(activity.otherFolderVideos);
            return;
        }
        activity.showVideos(activity.allVideos);
    }
}
