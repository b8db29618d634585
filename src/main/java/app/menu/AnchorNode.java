/*
 * Modifier node that records where it was placed so a context menu can be anchored to it.
 * anchorState starts as null and is set by onPlacement with the latest NavigatorHolder.
 * ContextMenuTarget reads that state and fails until placement has happened. onPlaced is a mutable
 * field, so the callback can be swapped without rebuilding the node.
 */
package app.menu;

import app.actions.NodeAction;

import app.node.NavigatorHolder;
import app.node.NodeBase;
import app.node.NodeCallbacks;
import app.node.PlacementListener;

import app.observe.ObserverFactory;

import app.runtime.ComposerEmpty;
import app.runtime.MutableState2;

import kotlin.jvm.functions.Function1;

/**
 * Node that records where it was placed so a context menu can be anchored to it.
 */
public final class AnchorNode extends NodeBase implements NodeCallbacks, PlacementListener {
    public Function1 onPlaced;
    public final MutableState2 anchorState;

    public AnchorNode(Function1 onPlaced) {
        this.onPlaced = onPlaced;
        ComposerEmpty policy = ComposerEmpty.instance;
        // The state starts as null, and readers treat null as "not placed yet".
        this.anchorState = new MutableState2((Object) null, policy);
        this.attach(ObserverFactory.create(new NodeAction(this, 6)));
    }

    @Override
    public final void onPlacement(NavigatorHolder navigator) {
        // Each placement overwrites the previous value, so readers always see the most recent one.
        this.anchorState.setValue(navigator);
    }
}
