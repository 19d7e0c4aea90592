package ads.overlay;

/** Stand-in for GMA's shaded Guava ImmutableMap. */
public class ImmutableMapBase {
    public Object get(Object key) { return null; }
}
