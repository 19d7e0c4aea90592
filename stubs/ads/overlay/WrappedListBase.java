package ads.overlay;

/** Stand-in for GMA's shaded Guava AbstractMapBasedMultimap.WrappedList. */
public class WrappedListBase {
    public Object delegate;
    public MultimapBase multimap;
    public boolean isEmpty() { return true; }
    public void addToMap() { }
}
