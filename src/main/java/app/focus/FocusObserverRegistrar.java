/*
 * Attachable node that accepts FocusChangeListener registrations through addFocusListener.
 */
package app.focus;

import app.node.AttachableNode;

public interface FocusObserverRegistrar extends AttachableNode
{
	void addFocusListener(FocusChangeListener listener);
}
