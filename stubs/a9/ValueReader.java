package a9;

/** Stand-in for RackMonthPicker's cancel listener (OnCancelMonthDialogListener); not a served library. */
public interface ValueReader {
    void dismissDialog(androidx.appcompat.app.AlertDialog dialog);
}
