/*
 * Watches the new-password field and adjusts its letter spacing after each edit; the other two
 * callbacks are left empty.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bridetix.safegard.Activity.Set_new_password;

public class PasswordTextWatcher implements TextWatcher {
    public final Set_new_password activity;

    public PasswordTextWatcher(Set_new_password activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text gets spacing 0 and any other text 1.0 em, so entered digits spread apart and
        // clearing restores normal spacing.
        activity.txtpass.setLetterSpacing(TextUtils.isEmpty(editable) ? 0.0f : 1.0f);
    }
}
