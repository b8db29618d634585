/*
 * Deferred action whose invoke() branches on mode and casts its three Object fields to suit that
 * mode. Mode 0 works out the rectangle a BringIntoViewNode should reveal, offset against its
 * container's scroll. Mode 1 points a Composer's recorder at another change list and detaches its
 * observer, indexes and index map, restoring each in nested finally blocks. Any other mode builds
 * a list of node keys for the group at an anchor in a SlotWriter. The constructor that takes a
 * Composer always selects mode 1.
 */
package ui.interop;

import changes.ChangeList;
import changes.KeyedNodes;

import checks.Checks;

import collect.IndexMap;

import geometry.PackedSize;

import java.util.List;
import java.util.Objects;

import keys.KeyPaths;
import keys.NodeKey;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import navigation.NavigatorHolder;

import runtime.Anchor;
import runtime.Composer;
import runtime.CompositionObserver;
import runtime.ScopeContext;
import runtime.SlotWriter;

import app.compose.state.DispatchLambda;

/**
Runs one of several deferred actions, chosen by mode.
 */
public final class DeferredInvoker implements Function0 {
    /**
    0: rect to bring into view, shifted by the container's scroll delta;
    1: runs with the composer's state swapped out and restored afterwards;
    otherwise: node keys for a group inserted at an anchor
     */
    public final int mode;

    /**
     * Types depend on mode: mode 0 takes a BringIntoViewNode, a NavigatorHolder and a
     * DispatchLambda; mode 1 takes a Composer, a ChangeList and a CompositionObserver; any other
     * mode takes an Anchor (may be null), a SlotWriter and KeyedNodes. A mismatch throws
     * ClassCastException in invoke().
     */
    public final Object first, second, third;

    /**
     * General constructor; mode selects the branch that invoke() runs.
     */
    public DeferredInvoker(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    public DeferredInvoker(Composer composer, ChangeList link, CompositionObserver a, ScopeContext b) {
        mode = 1;
        first = composer;
        second = link;
        third = a;
    }

    @Override
    public Object invoke() {
        return switch (mode) {
            case 0 -> {
                var node = (BringIntoViewNode) first;
                var localRect = BringIntoViewNode.rectFor(node, (NavigatorHolder) second, (DispatchLambda) third);
                // rectFor can return null, in which case there is nothing to reveal and invoke()
                // returns null.
                if (localRect == null) {
                    yield null;
                }
                var container = node.container;
                // A zero packed viewport size means the container has not been sized yet, so a
                // scroll delta computed from it would mean nothing.
                if (PackedSize.equal(container.viewportSize, 0L)) {
                    Checks.fail("Expected BringIntoViewRequester to not be used before parents are placed.");
                }
                // Flipping the sign bit of both packed floats negates the delta.
                yield localRect.translate(container.scrollDelta(container.viewportSize, localRect) ^ 0x8000000080000000L);
            }
            case 1 -> {
                var c = (Composer) first;
                var link = (ChangeList) second;
                var a = (CompositionObserver) third;

                // The current target is read before the outer try, so the outermost finally can
                // always put it back.
                var oldLink = c.recorder.target;
                CompositionObserver compositionObserver0;
                int[] oldIndexes;
                IndexMap oldIndexMap;

                // Nesting sets the state outermost first and restores it innermost first: the
                // enabled flag, then the observer, indexes and index map, then the target. Each
                // finally undoes what its own try set, even when an inner step throws.
                try {
                    c.recorder.target = link;
                    compositionObserver0 = c.observer;
                    oldIndexes = c.indexes;
                    oldIndexMap = c.indexMap;
                    // Clearing both detaches the composer from its previous index bookkeeping
                    // while the swap lasts.
                    c.indexes = null;
                    c.indexMap = null;
                    try {
                        c.observer = a;
                        var oldEnabled = c.recorder.enabled;
                        try {
                            // Recording is off only inside this innermost try.
                            c.recorder.enabled = false;
                            throw null;
                        } finally {
                            c.recorder.enabled = oldEnabled;
                        }
                    } finally {
                        c.observer = compositionObserver0;
                        c.indexes = oldIndexes;
                        c.indexMap = oldIndexMap;
                    }
                } finally {
                    c.recorder.target = oldLink;
                }

            }
            default -> {
                var rootLocation = (Anchor) first;
                var writer = (SlotWriter) second;
                var newParent = (KeyedNodes) third;

                int rootInsertIndex;
                if (rootLocation != null) {
                    // advanceBy gets the distance from currentGroup to the anchor's group; for
                    // example, anchor index 12 with currentGroup 5 gives 7. With a null anchor the
                    // writer stays where it is.
                    final int anchorIndex = writer.anchorIndex(rootLocation);
                    rootInsertIndex = anchorIndex - writer.currentGroup;
                    writer.advanceBy(rootInsertIndex);
                }

                // The last element of this key path, if there is one, supplies the key used to
                // look up nodes.
                List rootKey = KeyPaths.collect(writer, null, writer.currentGroup, null);
                var rootNodeKey = (NodeKey) CollectionsKt.lastOrNull(rootKey);
                // An empty path or a missing last key leaves key null, and nodesFor is still
                // called with null.
                Integer key = (rootNodeKey != null) ? rootNodeKey.key : null;
                List rootNodes;
                rootNodes = newParent.nodesFor(key);
                // rootNodes is rebuilt from rest and a new NodeKey(null, key) only when the key
                // exists and has nodes; otherwise the looked-up list is used unchanged.
                if (key != null && !rootNodes.isEmpty()) {
                    var rootNodeMarker = (NodeKey) CollectionsKt.first(rootNodes);
                    List rest = CollectionsKt.q(1, rootNodes);
                    Objects.requireNonNull(rootNodeMarker);
                    rootNodes = CollectionsKt.E(rest, CollectionsKt.listOf(new NodeKey(null, key)));
                }

                // The result joins the node list with the key path read from the writer.
                yield CollectionsKt.E(rootNodes, rootKey);
            }
        };
    }
}
