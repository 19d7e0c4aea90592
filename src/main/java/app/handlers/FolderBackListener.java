/*
 * Routes clicks on the photo picker's back control to the activity's onBackPressed, so the picker
 * closes like the system back key.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Folder_Photo_Activity;

// Back button listener
public class FolderBackListener implements View.OnClickListener {
    public final Folder_Photo_Activity activity;

    public FolderBackListener(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
