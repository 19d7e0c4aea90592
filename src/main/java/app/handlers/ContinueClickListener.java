/*
 * Handles the continue button on the start-up screen. It goes on only when the privacy checkbox is
 * ticked. It then marks the first run as done and replaces this screen with the permission screen.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bridetix.safegard.Activity.Home.Permission_Activity;
import com.bridetix.safegard.Activity.StartUpActivity;

public class ContinueClickListener implements View.OnClickListener {

    public final StartUpActivity activity;

    public ContinueClickListener(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkPrivacy.isChecked()) {
            // isFirstTime is stored as false in "USER PREFS" both through the application context
            // and through the activity, before and after finish(); commit() writes synchronously
            // each time.
            activity.getApplicationContext().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).commit();
            activity.startActivity(new Intent(activity, Permission_Activity.class));
            activity.finish();
            activity.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).commit();
        } else {
            // With the box unchecked nothing is saved and the user stays on this screen.
            Toast.makeText(activity, "Accept privacy policy first!", Toast.LENGTH_SHORT).show();
        }
    }
}
