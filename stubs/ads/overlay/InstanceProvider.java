package ads.overlay;

/** Stand-in for GMA's Dagger Provider. */
public interface InstanceProvider {
    Object get();
}
