package ads.overlay;

/** Stand-in for GMA's adapter initializer. */
public class AdapterInitializer {
    public java.lang.ref.WeakReference<android.content.Context> contextReference;
    public android.content.Context applicationContext;
}
