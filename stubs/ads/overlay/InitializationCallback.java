package ads.overlay;

/** Stand-in for GMA's IInitializationCallback. */
public interface InitializationCallback {
    void onInitializationFailed(String message) throws android.os.RemoteException;
}
