/*
 * Read-only set view over a PersistentHashMap. Mode 0 presents its entries, and any other mode
 * presents its keys. Size and membership read the map directly. Iteration walks the trie with
 * eight per-level SlotIterators, which return entries or keys according to the mode.
 */
package app.trie;

import app.collections.NodeIterator;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.AbstractSet;

public final class MapSetView extends AbstractSet {
   public final int mode;
   public final PersistentHashMap map;

   @Override
   public final boolean contains(Object element) {
      switch (this.mode) {
         case 0:
            boolean found = false;
            if (element instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)element;
               if (entry != null) {
                  Object key = entry.getKey();
                  PersistentHashMap map = this.map;
                  Object value = map.get(key);
                  // A non-null value must equal the entry's value.
                  if (value != null) {
                     found = value.equals(entry.getValue());
                  } else if (entry.getValue() == null && map.containsKey(entry.getKey())) {
                     found = true;
                  }
               }
            }

            return found;
         default:
            return this.map.containsKey(element);
      }
   }

   @Override
   public final int getSize() {
      switch (this.mode) {
         case 0:
            // Entries and keys have the same count, so both modes report the map's size.
            return this.map.getSize();
         default:
            return this.map.getSize();
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.mode) {
         case 0: {
            TrieNode root = this.map.root;
            // The path has one SlotIterator per trie level, eight in all. Mode 0 SlotIterators
            // build key/value entries, and mode 1 SlotIterators return keys only.
            NodeIterator[] path = new NodeIterator[8];

            for (int i = 0; i < 8; ++i) {
               path[i] = new SlotIterator(0);
            }

            return new NodeTrieIterator(root, path);
         }
         default: {
            TrieNode root = this.map.root;
            NodeIterator[] path = new NodeIterator[8];

            for (int i = 0; i < 8; ++i) {
               path[i] = new SlotIterator(1);
            }

            return new NodeTrieIterator(root, path);
         }
      }
   }

   public MapSetView(PersistentHashMap map, int mode) {
      this.mode = mode;
      this.map = map;
      super();
   }
}
