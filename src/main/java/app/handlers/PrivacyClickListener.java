/*
 * Click handler on the start-up screen that opens the privacy policy screen on top of it.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.bridetix.safegard.Activity.Privacy_Activity;
import com.bridetix.safegard.Activity.StartUpActivity;

public class PrivacyClickListener implements View.OnClickListener {

    public final StartUpActivity activity;

    public PrivacyClickListener(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from starting the activity is only printed, leaving the user on the
        // start-up screen.
        try {
            activity.startActivity(new Intent(activity, Privacy_Activity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
