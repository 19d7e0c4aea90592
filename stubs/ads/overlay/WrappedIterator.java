package ads.overlay;

import java.util.Iterator;
import java.util.ListIterator;

/** Stand-in for GMA's shaded Guava AbstractMapBasedMultimap.WrappedCollection.WrappedIterator. */
public class WrappedIterator implements Iterator {
    public Iterator delegateIterator;

    public WrappedIterator(WrappedListBase list) {
    }

    public WrappedIterator(WrappedListBase list, ListIterator delegateIterator) {
        this.delegateIterator = delegateIterator;
    }

    /**
     * Empty here, while Guava throws ConcurrentModificationException once the backing collection
     * changes.
     */
    public void checkForModification() { }
    public boolean hasNext() { return delegateIterator.hasNext(); }
    public Object next() { return delegateIterator.next(); }
    public void remove() { delegateIterator.remove(); }
}
