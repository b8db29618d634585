/*
 * Deferred value whose meaning depends on kind. Kind 0 treats source as a MenuHost and yields its
 * menu data. Any other kind treats source as a SelectionHost and looks up the item at its current
 * packed position. It is evaluated only when invoke is called, so it reflects state at that
 * moment.
 */
package app.menu;

import app.geometry.PackedValue;

import app.ui.util.MapUtils;

import app.menudata.MenuItems;

import app.modifier.NodeLink;

import app.runtime.MutableState2;

import app.selection.SelectionHost;

import kotlin.jvm.functions.Function0;

/**
 * Lazily yields either a menu host's data or a selection lookup, depending on {@code kind}.
 */
public final class LazyValue implements Function0 {
    public final int kind;
    public final Object source;

    public LazyValue(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NodeLink menuHost = (MenuHost) this.source;
                // A hidden host yields the shared MenuItems.empty instead of converting the host,
                // so callers never get null in this branch.
                return menuHost.visible ? MapUtils.toData(menuHost) : MenuItems.empty;
            default:
                SelectionHost selectionHost = (SelectionHost) this.source;
                MutableState2 state = selectionHost.state;
                // 9205357640488583168L packs two NaN halves, i.e. no position
                if (((PackedValue) state.getValue()).packed == 9205357640488583168L || PackedValue.isUnset(((PackedValue) state.getValue()).packed)) {
                    // Both the NaN-pair sentinel and any value PackedValue.isUnset flags produce
                    // null rather than a lookup.
                    return null;
                }
                // The state is read again here, so the lookup uses whatever value the state holds
                // at this read.
                return selectionHost.resolver.lookup(((PackedValue) state.getValue()).packed);
        }
    }
}
