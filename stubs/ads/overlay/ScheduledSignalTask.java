package ads.overlay;

/** Stand-in for a GMA internal signal task. */
public class ScheduledSignalTask {
    public ScheduledSignalTask(android.content.Context context, SignalSettings settings, java.util.concurrent.ScheduledExecutorService scheduler, ListeningExecutor executor) {
    }
}
