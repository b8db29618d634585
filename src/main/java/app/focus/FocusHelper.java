/*
 * Resets focus through FocusOwner.resetFocus, so the argument must actually be a FocusOwner.
 */
package app.focus;

public interface FocusHelper
{
	static void invalidateFocusTarget(FocusHelper focusOwner)
	{
		((FocusOwner) focusOwner).resetFocus(8, false, true);
	}
}
