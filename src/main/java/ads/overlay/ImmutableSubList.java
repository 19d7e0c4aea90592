/*
 * Presents a window of length elements, starting at offset within a parent immutable list, without
 * copying anything. Reads and array bounds are shifted by offset onto the parent, and further
 * sublists are delegated to the parent instead of wrapping this view.
 */
package ads.overlay;

public final class ImmutableSubList extends ImmutableListBase {
   public final ImmutableListBase parent;
   public final transient int offset;
   public final transient int length;

   public ImmutableSubList(ImmutableListBase parent, int offset, int length) {
      this.parent = parent;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final Object get(int index) {
      // Bounds are checked against the window, not the parent: with offset 2 and length 3, get(1)
      // returns parent.get(3) and get(3) throws IndexOutOfBoundsException.
      com.google.common.base.Preconditions.checkElementIndex(index, this.length, "index");
      return this.parent.get(index + this.offset);
   }

   @Override
   public final int internalArrayEnd() {
      // Adds the parent's own start, so a view of a view still maps to the right slots of the
      // shared backing array.
      return this.parent.internalArrayStart() + this.offset + this.length;
   }

   @Override
   public final int internalArrayStart() {
      return this.parent.internalArrayStart() + this.offset;
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final Object[] internalArray() {
      // Returns the parent's whole array; internalArrayStart and internalArrayEnd mark this view's
      // slice of it.
      return this.parent.internalArray();
   }

   @Override
   public final ImmutableListBase subList(int fromIndex, int toIndex) {
      // Checks that 0 ≤ fromIndex ≤ toIndex ≤ length and then shifts both ends: with offset 2,
      // subList(1, 3) becomes parent.subList(3, 5).
      com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
      ImmutableListBase parent = this.parent;
      int offset = this.offset;
      return parent.subList(fromIndex + offset, toIndex + offset);
   }

   @Override
   public final int size() {
      return this.length;
   }
}
