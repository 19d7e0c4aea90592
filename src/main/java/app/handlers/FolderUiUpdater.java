/*
 * UI-thread step that LoadImagesTask posts after scanning images. It hides the loading view and
 * then either fills the folder spinner or shows the empty state. It then shows all images and
 * builds the folder list, which gets an "All Images" entry at its head.
 */
package app.handlers;

import android.view.View;
import android.widget.ArrayAdapter;

import com.bridetix.safegard.Activity.Folder_Photo_Activity;

import app.adapter.AltSpinnerAdapter;
import app.adapter.FolderAdapter;

import app.model.FolderChoice;

import java.util.ArrayList;

public class FolderUiUpdater implements Runnable {
    public final Folder_Photo_Activity activity;
    public final ArrayList list;

    public FolderUiUpdater(Folder_Photo_Activity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        Folder_Photo_Activity photoActivity = this.activity;
        ArrayList folders = this.list;
        photoActivity.loadingView.setVisibility(View.GONE);
        // With no images, the spinner and the shared hide label are hidden and the empty view is
        // shown instead.
        if (photoActivity.allImages.size() > 0) {
            photoActivity.emptyView.setVisibility(View.GONE);
            ArrayAdapter<String> spinnerAdapter = new AltSpinnerAdapter(photoActivity, photoActivity.folderNames);
            spinnerAdapter.setDropDownViewResource(17367049);
            photoActivity.folderSpinner.setAdapter(spinnerAdapter);
        } else {
            photoActivity.folderSpinner.setVisibility(View.GONE);
            Folder_Photo_Activity.hideText.setVisibility(View.GONE);
            photoActivity.emptyView.setVisibility(View.VISIBLE);
        }

        photoActivity.showImages(photoActivity.allImages);
        // The "All Images" entry is added only when there are at least two folders. It reuses the
        // first folder's thumbnail, which is the newest image by the scan order, and starts
        // selected.
        if (folders.size() > 1) {
            FolderChoice allFolder = new FolderChoice();
            allFolder.name = "All Images";
            allFolder.thumbnail = ((FolderChoice)folders.get(0)).thumbnail;
            allFolder.selected = true;
            // This inserts into the list LoadImagesTask built, shifting every folder one place
            // along.
            folders.add(0, allFolder);
        }

        // Clicks on the folder list go to FolderSelectionListener.
        photoActivity.folderRecycler.setAdapter(new FolderAdapter(photoActivity, folders, new FolderSelectionListener(photoActivity)));
    }
}
