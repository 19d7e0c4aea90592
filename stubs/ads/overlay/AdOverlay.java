package ads.overlay;

/** Stand-in for GMA's IAdOverlay interface. */
public interface AdOverlay {
    void onCreate(android.os.Bundle savedState);
    void onStart();
    void onResume();
    void onPause();
    void onSaveInstanceState(android.os.Bundle state);
    void onStop();
    void onRestart();
    void onDestroy();
    void onBackPressed();
    boolean isShowing();
    void attachWindow(com.google.android.gms.dynamic.IObjectWrapper window);
    void onUserLeaveHint();
}
