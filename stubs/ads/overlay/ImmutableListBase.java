package ads.overlay;

/** Stand-in for GMA's shaded Guava ImmutableList. */
public class ImmutableListBase {
    /**
     * Fixed null and zero here, while Guava's ImmutableList returns real elements and count.
     */
    public Object get(int index) { return null; }
    public int size() { return 0; }
    public int internalArrayStart() { return 0; }
    public int internalArrayEnd() { return 0; }
    public boolean isPartialView() { return false; }
    public Object[] internalArray() { return null; }
    public ImmutableListBase subList(int fromIndex, int toIndex) { return this; }
    public ReadOnlyIterator listIterator(int index) { return null; }
    public int copyIntoArray(Object[] destination, int offset) { return offset; }
}
