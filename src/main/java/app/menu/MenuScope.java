/*
 * Node holding a mutable two-argument content builder function.
 */
package app.menu;

import app.node.NodeBase;
import app.node.NodeCallbacks;

import kotlin.jvm.functions.Function2;

public final class MenuScope extends NodeBase implements NodeCallbacks {
    public Function2 contentBuilder;
}
