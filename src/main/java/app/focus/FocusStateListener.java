/*
 * Attachable node that is told of FocusState changes through onFocusEvent.
 */
package app.focus;

import app.node.AttachableNode;

public interface FocusStateListener extends AttachableNode
{
	void onFocusEvent(FocusState focusState);
}
