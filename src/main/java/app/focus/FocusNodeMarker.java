/*
 * Member-less marker for attachable nodes; FocusRequester stores these in its node vector.
 */
package app.focus;

import app.node.AttachableNode;

public interface FocusNodeMarker extends AttachableNode
{
}
