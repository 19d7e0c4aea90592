package ads.overlay;

/** Stand-in for GMA's shaded Guava UnmodifiableListIterator. */
public interface ReadOnlyIterator extends java.util.Iterator {
}
