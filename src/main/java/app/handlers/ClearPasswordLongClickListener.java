/*
 * Long-press handler on the new-password screen that empties the password field in one step.
 */
package app.handlers;

import android.view.View;

import com.bridetix.safegard.Activity.Set_new_password;

public class ClearPasswordLongClickListener implements View.OnLongClickListener {

    public final Set_new_password activity;

    public ClearPasswordLongClickListener(Set_new_password activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.txtpass.setText("");
        // False marks the long click as not consumed.
        return false;
    }
}
