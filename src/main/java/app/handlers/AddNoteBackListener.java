/*
 * Click listener that forwards clicks to the held Add_Note_Activity's onBackPressed, so the view
 * acts like the system back key.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Add_Note_Activity;

public class AddNoteBackListener implements View.OnClickListener {
    public final Add_Note_Activity activity;

    public AddNoteBackListener(Add_Note_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
