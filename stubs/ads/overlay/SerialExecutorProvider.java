package ads.overlay;

/** Stand-in for a GMA Dagger provider. */
public class SerialExecutorProvider implements InstanceProvider {
    public SerialExecutor get() { return null; }
}
