package ads.overlay;

/** Stand-in for the list view of OverlayEntrySet. */
public class EntrySetList extends ImmutableListBase {
    public EntrySetList(OverlayEntrySet set) {
    }
}
