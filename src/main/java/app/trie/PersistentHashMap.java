/*
 * Immutable hash-trie map. A change produces a new map that shares the root structure, while the
 * old map stays as it was. Lookups hash the key, with a null key hashing to 0, and search the trie
 * from level 0. withEntry uses a Mutator to build the updated entry. Each entries, keys or values
 * call creates a new view object backed by this map.
 */
package app.trie;

import app.collections.ValuesView;

import app.mutation.Mutator;

import app.util.Node2;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.AbstractMap;

public class PersistentHashMap extends AbstractMap {
   /**
    * A shared empty map built on TrieNode.EMPTY with size 0.
    */
   public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);
   public final TrieNode root;
   public final int size;

   public final PersistentHashMap withEntry(Object key, Mutator mutator) {
      int hash = key != null ? key.hashCode() : 0;
      Node2 result = this.root.put(key, hash, mutator, 0);
      // A null result from put means the trie did not change, so this same map is returned and no
      // allocation happens.
      if (result == null) {
         return this;
      }
      // result.size is a size delta, not a total. Starting from size 3, a new key gives a delta of
      // 1 and a size of 4, while replacing an existing value gives a delta of 0 and a size of 3.
      return new PersistentHashMap((TrieNode)result.node, this.size + result.size);
   }

   @Override
   public boolean containsKey(Object key) {
      int hash = key != null ? key.hashCode() : 0;
      return this.root.contains(hash, 0, key);
   }

   @Override
   public Object get(Object key) {
      int hash = key != null ? key.hashCode() : 0;
      return this.root.lookup(hash, 0, key);
   }

   @Override
   public final Set getEntries() {
      return new MapSetView(this, 0);
   }

   @Override
   public final Set getKeys() {
      return new MapSetView(this, 1);
   }

   @Override
   public final int getSize() {
      return this.size;
   }

   @Override
   public final Collection getValues() {
      return new ValuesView(this, 2);
   }

   public PersistentHashMap(TrieNode root, int size) {
      super();
      this.root = root;
      this.size = size;
   }
}
