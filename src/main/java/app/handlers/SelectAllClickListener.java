/*
 * Select-all toggle for the photo picker. It flips the static allSelected flag and swaps the
 * button icon. It then fills the static selectedImages from the list matching the spinner
 * position, or clears it. Last, it updates the hide label count and redraws the grid.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridetix.safegard.Activity.Folder_Photo_Activity;
import com.bridetix.safegard.R;

public class SelectAllClickListener implements View.OnClickListener {

    public final Folder_Photo_Activity activity;

    public SelectAllClickListener(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the image adapter exists, the click does nothing.
        if (this.activity.imageAdapter != null) {
            if (!Folder_Photo_Activity.allSelected) {
                Folder_Photo_Activity.allSelected = true;
                this.activity.selectAllButton.setImageResource(R.drawable.ic_select_all);
                this.activity.selectAllButton.setColorFilter(ContextCompat.getColor(this.activity, R.color.themecolor));

                // Spinner position 0 is "All Images". Other positions use otherFolderImages, which
                // the spinner listener filled for that folder.
                if (this.activity.folderSpinner.getSelectedItemPosition() == 0) {
                    Folder_Photo_Activity.selectedImages.clear();
                    Folder_Photo_Activity.selectedImages.addAll(this.activity.allImages);
                } else {
                    Folder_Photo_Activity.selectedImages.clear();
                    Folder_Photo_Activity.selectedImages.addAll(this.activity.otherFolderImages);
                }
            } else {
                Folder_Photo_Activity.allSelected = false;
                this.activity.selectAllButton.setImageResource(R.drawable.ic_select);
                this.activity.selectAllButton.setColorFilter(ContextCompat.getColor(this.activity, R.color.themecolor));
                Folder_Photo_Activity.selectedImages.clear();
            }

            TextView hideText = Folder_Photo_Activity.hideText;
            // For example, 12 selected images give the label "Hide (12)".
            String label = "Hide (" + Folder_Photo_Activity.selectedImages.size() + ")";
            hideText.setText(label);
            // Notifying the adapter redraws each item so its selected state follows
            // selectedImages.
            this.activity.imageAdapter.notifyDataSetChanged();
        }
    }
}
