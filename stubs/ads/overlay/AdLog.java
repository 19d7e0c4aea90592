package ads.overlay;

/** Stand-in for GMA's client logger. */
public final class AdLog {
    public static void error(String message, Throwable error) {
    }
}
