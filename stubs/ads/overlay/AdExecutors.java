package ads.overlay;

/** Stand-in for GMA's shared executors. */
public final class AdExecutors {
    public static ListeningExecutor background;
}
