/*
 * Modifier node holding a mutable UrlLoader, whose value() returns the shared MenuNodeDefaults
 * instance regardless of that field.
 */
package app.menu;

import app.loader.UrlLoader;

import app.modifier.NodeLink;

import app.node.ModifierNode;

public final class MenuNode extends NodeLink implements ModifierNode {
    public UrlLoader value;

    @Override
    public final Object value() {
        return MenuNodeDefaults.instance;
    }
}
