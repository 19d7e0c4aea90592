package ads.overlay;

/** Stand-in for a GMA internal type. */
public class SerialExecutor {
}
