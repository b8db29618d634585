/*
 * Per-level trie iterator over an interleaved key/value buffer. Mode 0 yields MapEntry pairs, mode
 * 1 yields keys, and any other mode yields values.
 */
package app.trie;

import app.collections.MapEntry;
import app.collections.NodeIterator;

public final class SlotIterator extends NodeIterator {
   public final int mode;

   @Override
   public final Object next() {
      // Each step advances the index by 2 to skip one key/value pair. Keys sit at even positions
      // and values at the next odd position, so index 2 reads buffer[2] as the key or buffer[3] as
      // the value.
      int i;
      Object[] buffer;
      switch (this.mode) {
         case 0:
            i = this.index;
            this.index = i + 2;
            buffer = this.buffer;
            return new MapEntry(2, buffer[i], buffer[i + 1]);
         case 1:
            i = this.index;
            this.index = i + 2;
            return this.buffer[i];
         default:
            i = this.index;
            this.index = i + 2;
            return this.buffer[i + 1];
      }
   }

   public SlotIterator(int mode) {
      this.mode = mode;
      super(1);
   }
}
