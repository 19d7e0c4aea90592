/*
 * Runs on the UI thread after VideoLoader has filled the activity's lists. It hides the progress
 * bar and either fills the folder spinner or shows the empty layout. It then shows all videos and
 * gives the folder recycler its list of folder choices, with FolderSelectListener handling taps.
 */
package app.handlers;

import android.view.View;
import android.widget.ArrayAdapter;

import com.bridetix.safegard.Activity.Folder_Video_Activity;

import java.util.ArrayList;

import app.adapter.AltSpinnerAdapter;
import app.adapter.FolderAdapter;
import app.model.FolderChoice;

public class VideoListUpdater implements Runnable {
    public final Folder_Video_Activity activity;
    public final ArrayList items;

    public VideoListUpdater(Folder_Video_Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        // Copies the fields into locals; the rest works only on these.
        Folder_Video_Activity activity = this.activity;
        ArrayList items = this.items;
        activity.progressBar.setVisibility(View.GONE);
        // With at least one video the spinner gets an adapter over folderNames, whose first entry
        // is "All Videos"; with none, the spinner and hide count are hidden and the empty layout
        // shown.
        if (activity.allVideos.size() > 0) {
            activity.noVideoLayout.setVisibility(View.GONE);
            ArrayAdapter<String> adapter = new AltSpinnerAdapter(activity, activity.folderNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.folderSpinner.setAdapter(adapter);
        } else {
            activity.folderSpinner.setVisibility(View.GONE);
            Folder_Video_Activity.hideCountText.setVisibility(View.GONE);
            activity.noVideoLayout.setVisibility(View.VISIBLE);
        }
        // The full list is shown first in either case, even when it is empty.
        activity.showVideos(activity.allVideos);
        // An "All Videos" entry goes first when there is more than one folder.
        if (items.size() > 1) {
            FolderChoice choice = new FolderChoice();
            choice.name = "All Videos";
            // Example: folders [Camera, Download] become [All Videos, Camera, Download], lining up
            // with folderNames so FolderSelectListener's positions match.
            choice.thumbnail = ((FolderChoice) items.get(0)).thumbnail;
            choice.selected = true;
            items.add(0, choice);
        }
        // With exactly one folder no entry is inserted, so that folder sits at position 0, which
        // FolderSelectListener treats as all videos.
        activity.folderRecycler.setAdapter(new FolderAdapter(activity, items, new FolderSelectListener(activity)));
    }
}
