/*
 * Registers itself in focusRequester's node vector while attached and removes itself on detach;
 * focusRequester must be set before attaching.
 */
package app.focus;

import app.modifier.NodeLink;

public final class FocusRequesterModifierNode extends NodeLink implements FocusNodeMarker
{
	public FocusRequester focusRequester;

	@Override
	public final void onAttach()
	{
		FocusRequester requester = this.focusRequester;
		requester.focusRequesterNodes.add(this);
	}

	@Override
	public final void onDetach()
	{
		FocusRequester requester = this.focusRequester;
		requester.focusRequesterNodes.remove(this);
	}
}
