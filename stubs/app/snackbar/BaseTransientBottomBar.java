package app.snackbar;

/** Stand-in for the package-private parts of Material's BaseTransientBottomBar these listeners call. */
public abstract class BaseTransientBottomBar {
    public com.google.android.material.snackbar.ContentViewCallback contentViewCallback;
    public void onViewHidden(int event) { }
    public void onViewShown() { }
}
