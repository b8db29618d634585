/*
 * Per-level node iterator that yields mutable map entries bound to an EntryIterator, reading keys
 * and values from an interleaved buffer.
 */
package app.trie;

import app.collections.EntryIterator;
import app.collections.NodeIterator;

public final class PairIterator extends NodeIterator {
   public final EntryIterator source;

   public PairIterator(EntryIterator source) {
      super(1);
      this.source = source;
   }

   @Override
   public final Object next() {
      // The buffer stores key at i and value at i+1, so each step advances the index by 2. With
      // index 4, the entry is buffer[4] to buffer[5], and the next index is 6.
      int i = this.index;
      this.index = i + 2;
      Object[] buffer = this.buffer;
      Object key = buffer[i];
      Object value = buffer[i + 1];
      EntryIterator source = this.source;
      // Each entry is tied to the source iterator, which it receives together with its key and
      // value.
      return new MutableMapEntry(source, key, value);
   }
}
