/*
 * A persistent hash-trie map that accepts only CompositionLocal keys and ValueHolder values, with
 * EMPTY as the shared starting instance. Lookups whose key or value has any other type return
 * false, null or the given default without touching the trie.
 */
package app.compose;

import app.trie.PersistentHashMap;
import app.trie.TrieNode;

import app.util.Node2;

import java.util.Map;

import runtime.ComposeSlotTable;
import runtime.CompositionLocal;
import runtime.ValueHolder;

public final class PersistentTrieMap extends PersistentHashMap implements ComposeSlotTable {
    public static final PersistentTrieMap EMPTY;

    static {
        TrieNode h = TrieNode.EMPTY;
        EMPTY = new PersistentTrieMap(h, 0);
    }

    /**
     * Puts value under key through root.put starting at depth 0; a null result means the trie did
     * not change and this map is returned, otherwise a new map wraps the returned root and adds
     * newRoot.size to the count.
     */
    public final PersistentTrieMap removeEntry(CompositionLocal key, ValueHolder value) {
        int keyHash = key.hashCode();
        Node2 newRoot = root.put(key, keyHash, value, 0);
        if (newRoot == null) {
            return this;
        } else {
            return new PersistentTrieMap((TrieNode) newRoot.data, size + newRoot.size);
        }
    }

    @Override
    public final boolean containsKey(Object object) {
        if (!(object instanceof CompositionLocal)) {
            return false;
        }
        return super.containsKey((CompositionLocal) object);
    }

    @Override
    public final boolean containsValue(Object object) {
        if (!(object instanceof ValueHolder)) {
            return false;
        }
        return super.containsValue((ValueHolder) object);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof CompositionLocal)) {
            return null;
        }
        return (ValueHolder) super.get((CompositionLocal) key);
    }

    @Override
    public final Object getOrDefault(Object object, Object key) {
        if (!(object instanceof CompositionLocal)) {
            return key;
        }
        return (ValueHolder) super.getOrDefault((CompositionLocal) object, (ValueHolder) key);
    }

    public PersistentTrieMap(TrieNode rootMap, int sizeTemp) {
        super(rootMap, sizeTemp);
    }
};
