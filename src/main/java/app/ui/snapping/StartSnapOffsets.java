/*
 * Supplies list snapping values from visible item sizes and offsets. snapDistance shortens the
 * fling's decay offset by the average visible item size; snapOffset finds the nearest aligned item
 * on each side of the alignment point, ignoring skipped items, then picks a side from the fling
 * direction.
 */
package app.ui.snapping;

import density.DensityScope;

import dimens.ComposeDimens;

import java.util.Iterator;
import java.util.List;

import lazylayout.SkippableItem;

import lazylist.ListItemInfo;
import lazylist.ListLayoutInfo;
import lazylist.ListMeasuredItem;
import lazylist.ListState;

public final class StartSnapOffsets implements SnapOffsetProvider {
    public final ListState state;
    public final OffsetAlignment alignment;

    public StartSnapOffsets(ListState listState, OffsetAlignment offsetAlignment) {
        this.state = listState;
        this.alignment = offsetAlignment;
    }

    @Override
    public final float snapDistance(float velocity, float decayOffset) {
        float abs = Math.abs(decayOffset);
        ListLayoutInfo layoutInfo = this.state.layoutInfo();
        int averageSize = 0;
        // With no visible items the average stays 0, which avoids a division by zero.
        if (!layoutInfo.visibleItems.isEmpty()) {
            List items = layoutInfo.visibleItems;
            int size = items.size();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                averageSize += ((ListMeasuredItem) (ListItemInfo) iterator.next()).size;
            }
            // Integer division, so the average is truncated.
            averageSize /= size;
        }
        float remaining = abs - averageSize;
        if (remaining < 0.0f) {
            remaining = 0.0f;
        }
        return Math.signum(decayOffset) * remaining;
    }

    @Override
    public final float snapOffset(float velocity) {
        ListState listState = this.state;
        List items = listState.layoutInfo().visibleItems;
        int size = items.size();
        // 0: snap to the closest item, 1: snap forward, 2: snap backward
        int direction = 0;
        float upperBound = Float.POSITIVE_INFINITY;
        float lowerBound = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < size; i++) {
            ListItemInfo itemInfo = (ListItemInfo) items.get(i);
            SkippableItem skippable;
            if (itemInfo instanceof SkippableItem) {
                skippable = (SkippableItem) itemInfo;
            } else {
                skippable = null;
            }
            // Items that report themselves as skipped take no part in the bounds.
            if (skippable == null || !skippable.isSkipped()) {
                int layoutSize = ComposeDimens.viewportSize(listState.layoutInfo());
                // The viewport start offset is negated to serve as the leading padding.
                int beforeContentPadding = -listState.layoutInfo().viewportStartOffset;
                int afterContentPadding = listState.layoutInfo().afterContentPadding;
                ListMeasuredItem item = (ListMeasuredItem) itemInfo;
                int itemSize = item.size;
                int itemOffset = item.offset;
                int spacing = listState.layoutInfo().itemSpacing;
                float distance = (float) itemOffset - this.alignment.alignOffset(layoutSize, itemSize, beforeContentPadding, afterContentPadding);
                // lowerBound keeps the nearest non-positive distance and upperBound the nearest
                // non-negative one.
                if (distance <= 0.0f && distance > lowerBound) {
                    lowerBound = distance;
                }
                if (distance >= 0.0f && distance < upperBound) {
                    upperBound = distance;
                }
            }
        }
        DensityScope density = ((ListLayoutInfo) listState.layoutInfoState.getValue()).density;
        // A speed at or above MIN_FLING_VELOCITY in pixels picks direction 1 if velocity is
        // positive, otherwise 2; a NaN velocity fails the comparison and also reaches direction 2.
        if (!(Math.abs(velocity) < density.toPx(SnapDefaults.MIN_FLING_VELOCITY))) {
            if (velocity > 0.0f) {
                direction = 1;
            } else {
                direction = 2;
            }
        }
        if (direction == 0) {
            // Closest-item snapping prefers upperBound on a tie: bounds -40 and 120 keep -40,
            // bounds -50 and 50 give 50.
            if (Math.abs(upperBound) <= Math.abs(lowerBound)) {
                lowerBound = upperBound;
            }
        } else if (direction != 1) {
            if (direction != 2) {
                lowerBound = 0.0f;
            }
        } else {
            lowerBound = upperBound;
        }
        // An infinite result means no usable item lay on the chosen side, and then no snap offset
        // is applied.
        if (lowerBound == Float.POSITIVE_INFINITY || lowerBound == Float.NEGATIVE_INFINITY) {
            return 0.0f;
        }
        return lowerBound;
    }
}
