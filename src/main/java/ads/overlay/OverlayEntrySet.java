/*
 * Exposes a map's entries as an immutable set whose size is fixed at construction. Membership is
 * answered by looking up the key in the backing map, while iteration and array copies go through a
 * list view built by createAsList.
 */
package ads.overlay;

import java.util.Iterator;
import java.util.Map;

public final class OverlayEntrySet extends ImmutableSetBase {
   public final transient ImmutableMapBase map;
   public final transient Object[] keysAndValues;
   public final transient int entryCount;

   public OverlayEntrySet(ImmutableMapBase map, Object[] keysAndValues, int entryCount) {
      this.map = map;
      this.keysAndValues = keysAndValues;
      this.entryCount = entryCount;
   }

   @Override
   public final boolean contains(Object object) {
      if (object instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)object;
         Object key = entry.getKey();
         Object value = entry.getValue();
         // An entry matches only if its value is non-null and equals the map's value for that key,
         // so an entry with a null value is never reported as contained.
         if (value != null && value.equals(this.map.get(key))) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int copyIntoArray(Object[] destination, int offset) {
      return this.asList().copyIntoArray(destination, offset);
   }

   @Override
   public final Iterator iterator() {
      // Both iterators start at position 0 of the same list view.
      return this.asList().listIterator(0);
   }

   @Override
   public final ReadOnlyIterator listIterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final ImmutableListBase createAsList() {
      return new EntrySetList(this);
   }

   @Override
   public final int size() {
      return this.entryCount;
   }
}
