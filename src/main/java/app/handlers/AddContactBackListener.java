/*
 * Click listener that forwards clicks to the held Add_Contact_Activity's onBackPressed, so the
 * view acts like the system back key.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Add_Contact_Activity;

public class AddContactBackListener implements View.OnClickListener {

    public final Add_Contact_Activity activity;

    public AddContactBackListener(Add_Contact_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
