package app.trie;

import app.collections.EntryIterator;
import app.collections.NodeIterator;

import app.compose.TrieMap;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.AbstractMutableSet;

/**
 * Set view over a mutable TrieMap. Mode 0 acts as its entry set, and any other mode acts as its
 * key set. Reads go straight to the trie. clear() and remove() change the trie itself, so the
 * change shows up in the map and in every other view of it. add() is rejected in both modes
 * because a set view cannot supply a new mapping.
 */
public final class MapView extends AbstractMutableSet {
   public final int mode;
   public final TrieMap trie;

   @Override
   public final boolean add(Object element) {
      switch (this.mode) {
         case 0:
            // In mode 0 the element is cast to Map.Entry before the throw, so a non-entry argument
            // fails at the cast.
            Map.Entry entry = (Map.Entry)element;
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public final void clear() {
      switch (this.mode) {
         case 0:
            // Clearing the view empties the backing trie, which also empties any other view over
            // it.
            this.trie.clear();
            return;
         default:
            this.trie.clear();
            return;
      }
   }

   @Override
   public final boolean contains(Object element) {
      switch (this.mode) {
         case 0:
            boolean found = false;
            if (element instanceof Map.Entry) {
               // An entry counts as present only if its key maps to an equal value. A key mapped
               // to null matches only an entry whose value is null, and containsKey tells that
               // apart from an absent key.
               Map.Entry entry = (Map.Entry)element;
               if (entry != null) {
                  Object key = entry.getKey();
                  TrieMap trie = this.trie;
                  Object value = trie.get(key);
                  if (value != null) {
                     found = value.equals(entry.getValue());
                  } else if (entry.getValue() == null && trie.containsKey(entry.getKey())) {
                     found = true;
                  }
               }
            }

            return found;
         default:
            return this.trie.containsKey(element);
      }
   }

   @Override
   public final int getSize() {
      switch (this.mode) {
         case 0:
            // Entries and keys have the same count, so both modes report the trie's size.
            return this.trie.getSize();
         default:
            return this.trie.getSize();
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.mode) {
         case 0:
            // The entry view uses EntryIterator over the trie. The key view builds an eight-level
            // path of key-returning SlotIterators for TrieIterator.
            return new EntryIterator(this.trie);
         default:
            NodeIterator[] path = new NodeIterator[8];

            for (int i = 0; i < 8; ++i) {
               path[i] = new SlotIterator(1);
            }

            return new TrieIterator(this.trie, path);
      }
   }

   @Override
   public final boolean remove(Object element) {
      switch (this.mode) {
         case 0:
            boolean removed = false;
            if (element instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)element;
               if (entry != null) {
                  Object key = entry.getKey();
                  Object value = entry.getValue();
                  // The two-argument remove deletes the key only while it maps to the given value,
                  // so a stale entry leaves the map unchanged.
                  removed = this.trie.remove(key, value);
               }
            }

            return removed;
         default:
            TrieMap trie = this.trie;
            boolean present;
            // containsKey is checked first so the result reports presence even when the key maps
            // to null, because a removed value alone could not show that.
            if (trie.containsKey(element)) {
               trie.remove(element);
               present = true;
            } else {
               present = false;
            }

            return present;
      }
   }

   public MapView(int mode, TrieMap trie) {
      this.mode = mode;
      super();
      this.trie = trie;
   }
}
