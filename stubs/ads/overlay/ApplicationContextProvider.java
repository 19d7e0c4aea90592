package ads.overlay;

/** Stand-in for a GMA Dagger provider. */
public class ApplicationContextProvider {
    public android.content.Context context() { return null; }
}
