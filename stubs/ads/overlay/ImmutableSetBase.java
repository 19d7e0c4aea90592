package ads.overlay;

/** Stand-in for GMA's shaded Guava ImmutableSet. */
public class ImmutableSetBase {
    /**
     * Always false here, while Guava's ImmutableSet checks its real elements.
     */
    public boolean contains(Object object) { return false; }
    public int copyIntoArray(Object[] destination, int offset) { return offset; }
    public java.util.Iterator iterator() { return null; }
    public ReadOnlyIterator listIterator() { return null; }
    public ImmutableListBase createAsList() { return null; }
    public ImmutableListBase asList() { return createAsList(); }
    public int size() { return 0; }
}
