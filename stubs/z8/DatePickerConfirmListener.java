package z8;

import android.view.View;

/** Stand-in for RackMonthPicker's confirm button (not served): reports the month and year, then closes. */
public class DatePickerConfirmListener implements View.OnClickListener {
    public final DatePickerBuilder.DatePickerHolder holder;

    public DatePickerConfirmListener(DatePickerBuilder.DatePickerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DatePickerBuilder builder = holder.builder();
        if (builder.dateSetListener != null) {
            builder.dateSetListener.onDateSet(holder.monthView.getSelectedMonth(), 0, 0, holder.year,
                    holder.monthView.getMonthLabel());
        }
        builder.dialog.dismiss();
    }
}
