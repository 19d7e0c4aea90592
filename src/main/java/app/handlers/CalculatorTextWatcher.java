/*
 * Watches the calculator's output field and adjusts its letter spacing after each edit; the other
 * two text callbacks are left empty.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bridetix.safegard.Activity.Calculator_Activity;

public class CalculatorTextWatcher implements TextWatcher {

    public final Calculator_Activity activity;

    public CalculatorTextWatcher(Calculator_Activity activity) {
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
        // Empty text gets spacing 0 and any other text 1.0 em, so typing "12" spreads the digits
        // apart while clearing the field restores normal spacing.
        activity.outputText.setLetterSpacing(TextUtils.isEmpty(editable) ? 0.0f : 1.0f);
    }
}
