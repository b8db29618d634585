/*
 * Adds nothing to SwipeController. Its constructor forwards all eight arguments unchanged and in
 * the same order.
 */
package app.compose.state;

import app.clock.CompatWrapper;
import app.runtime.MutableState;
import app.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SelectionDragState extends SwipeController {
    public SelectionDragState(CompatWrapper hapticFeedback, CoroutineScope scope, MutableState hoveredHandle, float sliderAreaLength, AbsolutePixelPadding contentPadding, SmoothScroller smoothScroller, LayoutDirection layoutDirection, Function2 getValue) {
        super(hapticFeedback, scope, hoveredHandle, sliderAreaLength, contentPadding, smoothScroller, layoutDirection, getValue);
    }
}
