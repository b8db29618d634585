/*
 * Bundles the snapshot state behind one swipe: a mutable float offset starting at 0, and two
 * derived values computed by SwipeActionFinder in modes 0 and 1. It also holds an int anchor and a
 * float threshold, both starting at 0, a ref box, and an item holder seeded with an ActionFinder
 * over two empty lists. A null selection and a SnapshotHolder over DragOverlayLambda mode 3
 * complete the set.
 */
package ui.swipe;

import kotlin.collections.EmptyList;

import policy.StructuralPolicy;

import runtime.ComposeRuntime;
import runtime.IntState;
import runtime.MutableState2;
import runtime.Observable;
import runtime.State;

import snapshot.SnapshotHolder;
import snapshot.SnapshotKt;

public final class SwipeRippleState {
    public final MutableState2 offset = ComposeRuntime.mutableStateOf(Float.valueOf(0.0f));
    public final Observable progress = ComposeRuntime.derivedStateOf(new SwipeActionFinder(this, 0));
    public final IntState anchor;
    public final State threshold;
    public final MutableRef ref;
    public final MutableState2 items;
    public final Observable visible;
    public final MutableState2 selected;
    public final SnapshotHolder snapshot;

    public SwipeRippleState() {
        this.anchor = new IntState(0);
        this.threshold = new State(0.0f);
        MutableRef mutableRef = new MutableRef();
        mutableRef.value = ComposeRuntime.mutableStateOf(null);
        this.ref = mutableRef;
        EmptyList emptyList = EmptyList.INSTANCE;
        ActionFinder finder = new ActionFinder(emptyList, emptyList);
        this.items = ComposeRuntime.mutableStateOf(finder);
        this.visible = ComposeRuntime.derivedStateOf(new SwipeActionFinder(this, 1));
        this.selected = ComposeRuntime.mutableStateOf(null);
        DragOverlayLambda dragOverlayLambda = new DragOverlayLambda(this, 3);
        StructuralPolicy structuralPolicy = SnapshotKt.policy;
        this.snapshot = new SnapshotHolder(dragOverlayLambda);
    }

    public final boolean isSwiping() {
        // The comparison is strictly greater: with threshold 10, an offset of -12 counts as
        // swiping but 10 does not.
        return Math.abs(((Number) this.offset.getValue()).floatValue()) > this.threshold.getFloatValue();
    }
}
