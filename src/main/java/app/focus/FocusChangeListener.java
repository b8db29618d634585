/*
 * Implementers must supply isFocused and setFocused; the attach and detach hooks default to
 * no-ops.
 */
package app.focus;

import app.events.EventOwner;

public interface FocusChangeListener
{
	default void onAttachFocus(EventOwner event) {}
	default void onDetachFocus(EventOwner event) {}
	boolean isFocused();
	void setFocused(boolean focused);
}
