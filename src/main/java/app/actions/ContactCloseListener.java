/*
 * Finishes the contact activity when the attached view is clicked, closing that screen.
 */
package app.actions;

import android.view.View;

import com.bridetix.safegard.Activity.Home.Contact_Activity;

public class ContactCloseListener implements View.OnClickListener {

    public final Contact_Activity activity;

    public ContactCloseListener(Contact_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
