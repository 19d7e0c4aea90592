/*
 * Toggles select-all on the video folder screen. State lives in static fields shared with
 * Folder_Video_Activity: isSelecting, selectedItems and the hideCountText label. Each tap flips
 * the mode, swaps the icon, refills or empties the selection, updates the count label and redraws
 * the list.
 */
package app.handlers;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.bridetix.safegard.Activity.Folder_Video_Activity;
import com.bridetix.safegard.R;

public class SelectToggleListener implements View.OnClickListener {
    public final Folder_Video_Activity activity;

    public SelectToggleListener(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the video list has an adapter.
        if (this.activity.videoAdapter != null) {
            if (!Folder_Video_Activity.isSelecting) {
                Folder_Video_Activity.isSelecting = true;
                activity.selectImage.setImageResource(R.drawable.ic_select_all);
                activity.selectImage.setColorFilter(ContextCompat.getColor(activity, R.color.themecolor));
                // Spinner position 0 selects every loaded video; any other position uses
                // otherFolderVideos as last filled by FolderSelectListener.
                if (activity.folderSpinner.getSelectedItemPosition() == 0) {
                    Folder_Video_Activity.selectedItems.clear();
                    Folder_Video_Activity.selectedItems.addAll(activity.allVideos);
                } else {
                    Folder_Video_Activity.selectedItems.clear();
                    Folder_Video_Activity.selectedItems.addAll(activity.otherFolderVideos);
                }
            } else {
                // Leaving selection mode empties the selection.
                Folder_Video_Activity.isSelecting = false;
                activity.selectImage.setImageResource(R.drawable.ic_select);
                activity.selectImage.setColorFilter(ContextCompat.getColor(activity, R.color.themecolor));
                Folder_Video_Activity.selectedItems.clear();
            }
            // The label shows the count, for example "Hide (12)" after selecting 12 videos, or
            // "Hide (0)" after toggling off.
            Folder_Video_Activity.hideCountText.setText("Hide (" + Folder_Video_Activity.selectedItems.size() + ")");
            // Redraws the items so each reflects the new selection state.
            activity.videoAdapter.notifyDataSetChanged();
        }
    }
}
