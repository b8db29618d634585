/*
 * Iterator over a TrieNode tree that passes the root and its per-level iterator path straight to
 * NodeIteratorBase.
 */
package app.trie;

import app.collections.NodeIterator;
import app.collections.NodeIteratorBase;

public final class NodeTrieIterator extends NodeIteratorBase {
   public NodeTrieIterator(TrieNode root, NodeIterator[] iterators) {
      super(root, iterators);
   }
}
