package z8;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for RackMonthPicker (not served): a dialog to pick a month and a year. The holder keeps
 * what is shown; the confirm button tells dateSetListener, the cancel button tells cancelListener.
 */
public class DatePickerBuilder {
    public final DatePickerHolder holder;
    public final Button confirmButton;
    public final Button cancelButton;
    public picker.DateSetListener dateSetListener;
    public a9.ValueReader cancelListener;
    final AlertDialog dialog;

    public DatePickerBuilder(Context context) {
        holder = new DatePickerHolder(context);
        confirmButton = new Button(context);
        confirmButton.setText("OK");
        cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(holder.titleView);
        content.addView(holder.yearRow);
        content.addView(holder.monthView);
        content.addView(buttons);
        dialog = new AlertDialog.Builder(context).setView(content).create();
    }

    public void setLocale(Locale locale) {
        holder.monthView.setLocale(locale);
        holder.showTitle();
    }

    public void show() {
        dialog.show();
    }

    /** What the picker shows: the title, the year with its arrows, and the months. */
    public class DatePickerHolder {
        public final MonthView monthView;
        public final TextView titleView;
        public final TextView yearView;
        public int year = Calendar.getInstance().get(Calendar.YEAR);
        final LinearLayout yearRow;
        private final TextView previousYear;
        private final TextView nextYear;

        DatePickerHolder(Context context) {
            monthView = new MonthView(context);
            monthView.setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
            monthView.onChange = this::showTitle;
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setPadding(32, 32, 32, 32);
            yearView = new TextView(context);
            previousYear = new TextView(context);
            previousYear.setText("<");
            previousYear.setOnClickListener(v -> moveYear(-1));
            nextYear = new TextView(context);
            nextYear.setText(">");
            nextYear.setOnClickListener(v -> moveYear(1));
            yearRow = new LinearLayout(context);
            yearRow.setGravity(Gravity.CENTER);
            yearRow.addView(previousYear);
            yearRow.addView(yearView);
            yearRow.addView(nextYear);
            for (TextView view : new TextView[]{previousYear, yearView, nextYear}) {
                view.setPadding(32, 16, 32, 16);
            }
            setColor(Color.parseColor("#1E3A5F"));
            showTitle();
        }

        public void setColor(int color) {
            titleView.setBackgroundColor(color);
            monthView.setColor(color);
        }

        private void moveYear(int step) {
            year += step;
            showTitle();
        }

        void showTitle() {
            yearView.setText(String.valueOf(year));
            titleView.setText(monthView.getMonthLabel() + ", " + year);
        }

        DatePickerBuilder builder() {
            return DatePickerBuilder.this;
        }
    }
}
