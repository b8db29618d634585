/*
 * Defers node invalidation by queuing an invalidateNodes action on the owner view's pendingActions
 * list. The invalidated flag makes repeat calls cheap: once it is true, invalidateNodesIfNeeded
 * returns without building or queuing anything.
 */
package app.focus;

import app.compat.DelegatingAction0;
import app.platform.OwnerView;
import app.collection.ObjectSet;
import app.collection.ObjectSets;
import app.collection.ObjectList;

public final class FocusInvalidationScheduler
{
	public final FocusOwner owner;
	public boolean invalidated;
	public final OwnerView focusOwnerState;
	public final ObjectSet invalidatedNodes;
	public final ObjectSet pendingNodes;

	public FocusInvalidationScheduler(FocusOwner focusOwner, OwnerView focusOwnerState)
	{
		this.owner = focusOwner;
		this.focusOwnerState = focusOwnerState;
		ObjectSet empty = ObjectSets.EMPTY;
		this.invalidatedNodes = new ObjectSet();
		this.pendingNodes = new ObjectSet();
	}

	public final void invalidateNodesIfNeeded()
	{
		if (!this.invalidated) {
			DelegatingAction0 invalidateAction = new DelegatingAction0(0, this, FocusInvalidationScheduler.class, "invalidateNodes", "invalidateNodes()V", 0, 7);
			ObjectList pending = this.focusOwnerState.pendingActions;
			// Adds the action only when the list holds no entry equal to it, so a request already
			// pending is not queued twice.
			if (pending.indexOf(invalidateAction) < 0) {
				pending.add(invalidateAction);
			}
			this.invalidated = true;
		}
	}
}
