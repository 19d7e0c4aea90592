package ads.overlay;

/** Stand-in for GMA's IAdOverlay proxy. */
public class AdOverlayProxy {
    public AdOverlayProxy(android.os.IBinder binder) {
    }
}
