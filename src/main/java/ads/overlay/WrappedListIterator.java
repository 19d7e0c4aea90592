/*
 * Gives list-iterator access to one key's list inside a multimap and keeps the multimap's
 * bookkeeping in step. Each operation first calls checkForModification and then delegates to the
 * underlying list's iterator. add also raises the multimap's total size and registers the list
 * once it gains its first element.
 */
package ads.overlay;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {
   public final WrappedListBase list;

   public WrappedListIterator(WrappedListBase list) {
      super(list);
      this.list = list;
   }

   public WrappedListIterator(WrappedListBase list, int index) {
      // Starts the underlying iterator at index, so the first next() returns the element at that
      // position.
      super(list, ((List)list.delegate).listIterator(index));
      this.list = list;
   }

   @Override
   public final void add(Object element) {
      // Emptiness is read before the add, because afterwards the list is no longer empty and the
      // first-element case could not be detected.
      boolean wasEmpty = this.list.isEmpty();
      this.checkForModification();
      ((ListIterator)this.delegateIterator).add(element);
      // Each add raises the multimap's size by one.
      MultimapBase.incrementSize(this.list.multimap);
      if (wasEmpty) {
         // A list that was empty is attached to the map only now, once it holds an element.
         this.list.addToMap();
      }

   }

   @Override
   public final boolean hasPrevious() {
      this.checkForModification();
      return ((ListIterator)this.delegateIterator).hasPrevious();
   }

   @Override
   public final int nextIndex() {
      this.checkForModification();
      return ((ListIterator)this.delegateIterator).nextIndex();
   }

   @Override
   public final Object previous() {
      this.checkForModification();
      return ((ListIterator)this.delegateIterator).previous();
   }

   @Override
   public final int previousIndex() {
      this.checkForModification();
      return ((ListIterator)this.delegateIterator).previousIndex();
   }

   @Override
   public final void set(Object element) {
      // set replaces an element in place, so neither the size nor the map entry changes.
      this.checkForModification();
      ((ListIterator)this.delegateIterator).set(element);
   }
}
