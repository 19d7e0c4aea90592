package ads.overlay;

/** Stand-in for GMA's mediation adapter wrapper. */
public class AdapterWrapper {
    public AdapterWrapper adapter;

    public void initialize(com.google.android.gms.dynamic.IObjectWrapper context, InitializationCallback callback, java.util.List configurations) {
    }
}
