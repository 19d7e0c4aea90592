/*
 * Spinner selection handler for the video picker. It recolors the shown item text, then shows
 * either every video or only those whose bucketName equals the chosen folder name.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridetix.safegard.Activity.Folder_Video_Activity;
import com.bridetix.safegard.R;

import androidx.core.content.ContextCompat;

/**
 * Listener for the video folder spinner.
 */
public class VideoFolderSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Folder_Video_Activity activity;

    public VideoFolderSpinnerListener(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(this.activity, R.color.blackcolor));
        // Position 0 shows the full list. Other positions index folderNames, so they must line up
        // with the spinner's entries.
        if (position != 0) {
            // Cleared before refilling so videos from an earlier folder do not remain.
            this.activity.otherFolderVideos.clear();

            for (int index = 0; index < this.activity.allVideos.size(); ++index) {
                // Videos with a null bucketName never match a folder and appear only under
                // position 0.
                if (this.activity.allVideos.get(index).bucketName != null && this.activity.allVideos.get(index).bucketName.equals(this.activity.folderNames.get(position))) {
                    this.activity.otherFolderVideos.add(this.activity.allVideos.get(index));
                }
            }

            this.activity.showVideos(this.activity.otherFolderVideos);
        } else {
            this.activity.showVideos(this.activity.allVideos);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
