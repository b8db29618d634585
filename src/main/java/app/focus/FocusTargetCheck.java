/*
 * Requests focus by casting to FocusTarget, so the argument must actually be a FocusTarget.
 */
package app.focus;

import app.node.AttachableNode;

public interface FocusTargetCheck extends AttachableNode
{
	static boolean hasFocusTargetNode(FocusTargetCheck focusTargetCheck)
	{
		return ((FocusTarget) focusTargetCheck).requestFocus(7);
	}
}
