/*
 * Sends a click on the attached view to the photos activity's back handling, matching the system
 * back button.
 */
package app.actions;

import android.view.View;

import com.bridetix.safegard.Activity.Home.Photos_Activity;

public class PhotosBackListener implements View.OnClickListener {

    public final Photos_Activity activity;

    public PhotosBackListener(Photos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
