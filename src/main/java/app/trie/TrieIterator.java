/*
 * Iterator over a TrieMap that passes the map and its per-level iterator path straight to
 * BaseTrieIterator.
 */
package app.trie;

import app.collections.NodeIterator;

import app.compose.TrieMap;

public final class TrieIterator extends BaseTrieIterator {
   public TrieIterator(TrieMap parent, NodeIterator[] path) {
      super(parent, path);
   }
}
