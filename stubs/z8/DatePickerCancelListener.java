package z8;

import android.view.View;

/** Stand-in for RackMonthPicker's cancel button (not served): hands the dialog to the cancel listener. */
public class DatePickerCancelListener implements View.OnClickListener {
    public final DatePickerBuilder.DatePickerHolder holder;

    public DatePickerCancelListener(DatePickerBuilder.DatePickerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DatePickerBuilder builder = holder.builder();
        if (builder.cancelListener != null) {
            builder.cancelListener.dismissDialog(builder.dialog);
        } else {
            builder.dialog.dismiss();
        }
    }
}
