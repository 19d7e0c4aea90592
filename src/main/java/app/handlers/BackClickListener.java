/*
 * Click handler that forwards a tap to the Drivefolder_Activity's own back handling, so the view
 * behaves like the system back button.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Drivefolder_Activity;

public class BackClickListener implements View.OnClickListener {

    public final Drivefolder_Activity activity;

    public BackClickListener(Drivefolder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
