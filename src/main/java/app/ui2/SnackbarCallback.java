package app.ui2;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarCallback extends BaseTransientBottomBar.BaseCallback {
    public SnackbarCallback(final BrowserActivity holder) {
    }

    @Override
    public void onDismissed(final Object transientBottomBar, final int event) {
        // The cast throws ClassCastException if the bar is not a Snackbar.
        final Snackbar snackbar = (Snackbar) transientBottomBar;
    }
}
