/*
 * Sends a click on the attached view to the note activity's back handling, so it acts like the
 * system back button.
 */
package app.actions;

import android.view.View;

import com.bridetix.safegard.Activity.Home.Note_Activity;

public class NoteBackListener implements View.OnClickListener {
    public final Note_Activity activity;

    public NoteBackListener(Note_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
