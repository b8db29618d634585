/*
 * Context-menu target that resolves its position from its AnchorNode only when asked.
 * resolveOffset reads the anchor's state and converts the stored offset through the given
 * provider. anchorRect builds a rectangle from that resolved point, and data pulls the menu items
 * from the anchor. Any call that resolves a position before the anchor has been placed fails.
 */
package app.menu;

import app.contextmenu.ContextMenuData;

import app.coords.TextLayoutResult;

import app.diagnostics.Diagnostics;

import app.geometry.MeasureResult;

import app.ui.util.MapUtils;
import app.ui.util.TextComposeUtils;

import app.menudata.MenuItems;

import kotlin.KotlinNothingValueException;

/**
 * Context-menu target placed at an offset relative to its anchor node, resolved
 * against the anchor's placement on demand.
 */
public final class ContextMenuTarget implements ContextMenuData {
    public final long offset;
    public final AnchorNode owner;

    public ContextMenuTarget(AnchorNode owner, long offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final MeasureResult anchorRect(TextLayoutResult context) {
        // The rectangle comes from the resolved packed offset combined with 0L, so its size
        // follows from the offset alone.
        return TextComposeUtils.rectFromPackedOffsetsSum(this.resolveOffset(context), 0L);
    }

    @Override
    public final MenuItems data() {
        return MapUtils.toData(this.owner);
    }

    @Override
    public final long resolveOffset(TextLayoutResult provider) {
        TextLayoutResult layoutResult = (TextLayoutResult) this.owner.anchorState.getValue();
        if (layoutResult == null) {
            // Diagnostics.fail reports the error, and the throw marks this branch as never
            // completing, so no position is returned from it.
            Diagnostics.fail("Tried to open context menu before the anchor was placed.");
            throw new KotlinNothingValueException();
        }
        // The stored offset is interpreted relative to the anchor's layout by provider.positionOf,
        // so the same target moves with its anchor.
        return provider.positionOf(layoutResult, this.offset);
    }
}
