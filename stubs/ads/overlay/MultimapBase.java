package ads.overlay;

/** Stand-in for GMA's shaded Guava AbstractMapBasedMultimap. */
public class MultimapBase {
    public static void incrementSize(MultimapBase multimap) { }
}
