package z8;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Locale;

/** Stand-in for RackMonthPicker's month grid (not served): twelve month cells in three rows, one selected. */
public class MonthView extends LinearLayout {
    private final TextView[] cells = new TextView[12];
    private int selectedMonth = 1;
    private int color = Color.parseColor("#1E3A5F");
    private Locale locale = Locale.getDefault();
    Runnable onChange;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 4; col++) {
                final int month = row * 4 + col + 1;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 24, 0, 24);
                cell.setOnClickListener(v -> {
                    setSelectedMonth(month);
                    if (onChange != null) {
                        onChange.run();
                    }
                });
                cells[month - 1] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
        refresh();
    }

    void setLocale(Locale locale) {
        this.locale = locale;
        refresh();
    }

    void setColor(int color) {
        this.color = color;
        refresh();
    }

    public void setSelectedMonth(int month) {
        selectedMonth = month;
        refresh();
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public String getMonthLabel() {
        return cells[selectedMonth - 1].getText().toString();
    }

    private void refresh() {
        String[] names = new DateFormatSymbols(locale).getShortMonths();
        for (int i = 0; i < 12; i++) {
            cells[i].setText(names[i]);
            boolean selected = i == selectedMonth - 1;
            cells[i].setBackgroundColor(selected ? color : Color.TRANSPARENT);
            cells[i].setTextColor(selected ? Color.WHITE : Color.parseColor("#212121"));
        }
    }
}
