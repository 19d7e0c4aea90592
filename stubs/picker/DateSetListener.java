package picker;

/** Stand-in for RackMonthPicker's date listener (not served): told the month (1 to 12) and year picked. */
public interface DateSetListener {
    void onDateSet(int month, int day, int dayOfWeek, int year, String label);
}
