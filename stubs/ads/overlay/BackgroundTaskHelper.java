package ads.overlay;

/** Stand-in for a GMA internal task helper. */
public class BackgroundTaskHelper {
    public BackgroundTaskHelper(ListeningExecutor executor, RequestEnvironment environment, SerialExecutor serialExecutor, TaskTracker tracker) {
    }
}
