package ads.overlay;

/** Stand-in for GMA's Dagger Factory. */
public interface InstanceFactory {
    Object get();
}
