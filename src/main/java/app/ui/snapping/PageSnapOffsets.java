/*
 * Supplies pager snapping values. snapDistance turns a fling's decay offset into a target page
 * near the starting page and converts it to pixels signed by velocity; snapOffset measures each
 * visible page against the pager's snap alignment, keeps the nearest distance on each side,
 * narrows them at the scroll ends and lets snapCallback pick the final offset.
 */
package app.ui.snapping;

import checks.Preconditions;

import eu.kanade.presentation.browse.SnapOffsetChooser;

import java.util.List;

import kotlin.ranges.RangesKt;

import app.ui.util.ColorConverter;

import pager.MeasuredPage;
import pager.PageInfo;
import pager.PagerMeasureResult;
import pager.PagerState;
import pager.SnapDistance;

import pagerutil.BitmapUtil;

public final class PageSnapOffsets implements SnapOffsetProvider {
    public final PagerState pagerState;
    public final SnapOffsetChooser snapCallback;

    public PageSnapOffsets(PagerState pagerState, SnapOffsetChooser snapOffsetChooser, SnapDistance snapDistance) {
        this.pagerState = pagerState;
        this.snapCallback = snapOffsetChooser;
    }

    @Override
    public final float snapDistance(float velocity, float decayOffset) {
        PagerState pagerState = this.pagerState;
        int pageSize = pagerState.pageSize();
        int pageSizeWithSpacing = ((PagerMeasureResult) pagerState.layoutInfoState.getValue()).pageSpacing + pageSize;
        // A zero page-plus-spacing size leaves nothing to divide the decay offset by, so no
        // distance is given.
        if (pageSizeWithSpacing == 0) {
            return 0.0f;
        }
        int startPage;
        // A negative velocity counts from the page after firstVisiblePage.
        if (velocity < 0.0f) {
            startPage = pagerState.firstVisiblePage + 1;
        } else {
            startPage = pagerState.firstVisiblePage;
        }
        // The float quotient is truncated toward zero: decayOffset 1250 with 500 per page from
        // start page 2 projects page 4.
        int projectedPage = (int) (decayOffset / pageSizeWithSpacing) + startPage;
        int pageCount = pagerState.pageCount();
        int distance = 0;
        int targetPage = RangesKt.coerceIn(projectedPage, 0, pageCount);
        pagerState.pageSize();
        int pageSpacing = ((PagerMeasureResult) pagerState.layoutInfoState.getValue()).pageSpacing;
        // A window of startPage minus one to plus one is built in long and clamped to int range
        // before coerceIn, the result is clamped to 0..pageCount again, and the page gap times
        // page size, minus one page, is kept only when non-negative.
        long start = startPage;
        long step = 1;
        long lower = start - step;
        long upper = start + step;
        // Allow moving at most one page away from the starting page
        int remaining = Math.abs((RangesKt.coerceIn(RangesKt.coerceIn(targetPage, (int) (lower < 0L ? 0L : lower),
                (int) (upper > 2147483647L ? 2147483647L : upper)), 0, pagerState.pageCount()) - startPage) * pageSizeWithSpacing) - pageSizeWithSpacing;
        if (remaining >= 0) {
            distance = remaining;
        }
        // Zero is returned directly, so the sign of velocity is applied only to a nonzero
        // distance.
        if (distance == 0) {
            return distance;
        }
        return Math.signum(velocity) * distance;
    }

    @Override
    public final float snapOffset(float velocity) {
        PagerState pagerState = this.pagerState;
        OffsetAlignment alignment = pagerState.layoutInfo().snapPosition;
        List pages = pagerState.layoutInfo().visiblePages;
        int size = pages.size();
        float upperBound = Float.POSITIVE_INFINITY;
        float lowerBound = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < size; i++) {
            PageInfo pageInfo = (PageInfo) pages.get(i);
            int layoutSize = ColorConverter.viewportSize(pagerState.layoutInfo());
            int beforeContentPadding = pagerState.layoutInfo().beforeContentPadding;
            int afterContentPadding = pagerState.layoutInfo().afterContentPadding;
            int pageSize = pagerState.layoutInfo().pageSize;
            int offset = ((MeasuredPage) pageInfo).offset;
            pagerState.pageCount();
            // Negative means the page starts before its snap position, positive after it.
            float distance = (float) offset - alignment.alignOffset(layoutSize, pageSize, beforeContentPadding, afterContentPadding);
            // lowerBound keeps the non-positive distance closest to zero and upperBound the
            // non-negative one; a page exactly aligned sets both to 0.
            if (distance <= 0.0f && distance > lowerBound) {
                lowerBound = distance;
            }
            if (distance >= 0.0f && distance < upperBound) {
                upperBound = distance;
            }
        }
        // A missing side copies the other; with no visible pages both stay infinite.
        if (lowerBound == Float.NEGATIVE_INFINITY) {
            lowerBound = upperBound;
        }
        if (upperBound == Float.POSITIVE_INFINITY) {
            upperBound = lowerBound;
        }
        // At the forward end a forward fling zeroes both bounds, any other fling zeroes only
        // upperBound.
        if (!pagerState.canScrollForward()) {
            if (BitmapUtil.isForward(pagerState, velocity)) {
                lowerBound = 0.0f;
                upperBound = 0.0f;
            } else {
                upperBound = 0.0f;
            }
        }
        // At the backward end lowerBound becomes 0, and upperBound too unless the fling is
        // forward.
        if (!pagerState.canScrollBackward()) {
            boolean forward = BitmapUtil.isForward(pagerState, velocity);
            lowerBound = 0.0f;
            if (!forward) {
                upperBound = 0.0f;
            }
        }
        float fFloatValue = ((Number) this.snapCallback.invoke(Float.valueOf(velocity), Float.valueOf(lowerBound), Float.valueOf(upperBound))).floatValue();
        // A choice other than lowerBound, upperBound or 0 is reported through
        // Preconditions.reportFailure.
        if (fFloatValue != lowerBound && fFloatValue != upperBound && fFloatValue != 0.0f) {
            Preconditions.reportFailure("Final Snapping Offset Should Be one of " + lowerBound + ", " + upperBound + " or 0.0");
        }
        // An infinite choice, as when both bounds stayed infinite, becomes 0.
        return (fFloatValue == Float.POSITIVE_INFINITY || fFloatValue == Float.NEGATIVE_INFINITY) ? 0.0f : fFloatValue;
    }
}
