/*
 * Keeps the nodes registered against one requester and searches beneath each of them for a focus
 * target that a caller-supplied predicate accepts. FocusRequesterModifierNode adds itself to
 * focusRequesterNodes on attach and removes itself on detach, so a search only sees current
 * registrations. searchFocusChildren walks each registered node's subtree depth-first. Focusable
 * targets go to the predicate, and the others go to FocusTraversal.searchChildren. requestFocus
 * runs one such search with a FocusActionLambda.
 */
package app.focus;

import kotlin.jvm.functions.Function1;

import app.checks.Preconditions;
import app.node.NodeKindUtils;
import app.node.DelegatingNodeLink;
import app.modifier.NodeLink;
import app.vector.MutableVector;

public final class FocusRequester
{
	/**
	 * CANCEL and DEFAULT are sentinels that searchFocusChildren rejects with
	 * IllegalStateException; UNSPECIFIED is not rejected.
	 */
	public static final FocusRequester CANCEL = new FocusRequester();
	public static final FocusRequester DEFAULT = new FocusRequester();
	public static final FocusRequester UNSPECIFIED = new FocusRequester();
	public final MutableVector focusRequesterNodes = new MutableVector(new FocusNodeMarker[16], 0);

	public static void requestFocus(FocusRequester requester)
	{
		requester.searchFocusChildren(new FocusActionLambda(1, 3));
	}

	public final boolean searchFocusChildren(Function1 searchFn)
	{
		if (this == CANCEL) {
			throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
		} 
		else if (this == DEFAULT) {
			throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
		}
		MutableVector nodes = this.focusRequesterNodes;
		int count = nodes.size;
		// With no registered nodes, a warning is printed to standard output and false is returned
		// instead of throwing.
		if (count == 0) {
			String message = "FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n";
			System.out.println((Object)message);
			return false;
		}

		Object[] content = nodes.content;
		int i = 0;
		boolean found = false;

		while (i < count) {
			NodeLink link = (NodeLink)(FocusNodeMarker)content[i];
			NodeLink node = link.node;
			if (!node.attached) {
				Preconditions.throwIllegalState("visitChildren called on an unattached node");
			}

			// Depth-first walk below the requester node, looking for nodes of kind 0x400 (focus targets)
			MutableVector stack = new MutableVector(new NodeLink[16], 0);
			NodeLink firstChild = node.child;
			if (firstChild == null) {
				NodeKindUtils.addChildren(stack, node);
			} else {
				stack.add(firstChild);
			}

			search:
			while (true) {
				int depth = stack.size;
				if (depth == 0) break;
				NodeLink next = (NodeLink)stack.removeAt(depth - 1);
				// A node whose aggregateChildKinds lacks bit 1024 has its children pushed.
				// Otherwise, its own child chain is followed to the first link whose kinds include
				// that bit.
				if ((next.aggregateChildKinds & 1024) == 0) {
					NodeKindUtils.addChildren(stack, next);
				} else {
					for (; next != null; next = next.child) {
						if ((next.kinds & 1024) != 0) {
							MutableVector queue = null;
							while (next != null) {
								if (next instanceof FocusTarget) {
									FocusTarget target = (FocusTarget)next;
									boolean accepted;
									// Focusable targets are decided by the predicate directly;
									// non-focusable ones pass the predicate to
									// FocusTraversal.searchChildren for their descendants.
									if (target.fetchProperties().canFocus) {
										Object resultObj = searchFn.invoke(target);
										accepted = ((Boolean)resultObj).booleanValue();
									} else {
										accepted = FocusTraversal.searchChildren(target, 7, searchFn);
									}
									if (accepted) {
										found = true;
										// Leaves only this registered node's walk. The outer loop
										// still visits the remaining registered nodes, so the
										// predicate can run again, and found stays true.
										break search;
									}
								} else {
									int mask = next.kinds & 1024;
									boolean hasFlag = (mask != 0) ? true : false;
									// Delegating links are scanned along their delegate's child
									// chain. Take delegates A, B, C where only A and C have bit
									// 1024: next becomes A, then the second match queues A and C
									// and clears next, so both are handled through the queue.
									if (hasFlag && next instanceof DelegatingNodeLink) {
										NodeLink child = ((DelegatingNodeLink)next).delegate;
										int matches = 0;

										while (child != null) {
											int mask2 = child.kinds & 1024;
											boolean childHasFlag = (mask2 != 0) ? true : false;
											if (childHasFlag) {
												matches++;
												if (matches == 1) {
													next = child;
												} else {
													if (queue == null) {
														queue = new MutableVector(new NodeLink[16], 0);
													}
													if (next != null) {
														queue.add(next);
														next = null;
													}
													queue.add(child);
												}
											}
											child = child.child;
										}

										if (matches == 1) {
											continue;
										}
									}
								}
								next = NodeKindUtils.pop(queue);
							}
							break;
						}
					}
				}
			}

			i++;
		}

		return found;
	}
}
