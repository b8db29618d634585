/*
 * Captures size, count, color and a Modifier for one CalendarIndicator call and replays it when
 * invoked as a Kotlin two-argument function.
 */
package upcoming.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mihon.feature.upcoming.components.calendar.CalendarIndicatorKt;

/**
 * Replays CalendarIndicator. The captured field named composer is the modifier; it comes before
 * the composer passed to invoke.
 */
public final class CalendarIndicatorContent implements Function2 {
    public final float size;
    public final int count;
    public final long color;
    public final Modifier composer;

    /**
     * The parameter order (size, count, an int, color, modifier) differs from the order invoke
     * passes the fields, so match by name when adding a field.
     */
    public CalendarIndicatorContent(float size, int count, int unusedFlags, long color, Modifier composer) {
        this.count = count;
        this.size = size;
        this.color = color;
        this.composer = composer;
    }

    /**
     * The changed value is the constant updateChangedFlags(49) on every call. The second argument
     * only has to be a non-null Integer.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        CalendarIndicatorKt.CalendarIndicator(this.size, this.count, this.color, this.composer, composer, changed);
        return Unit.INSTANCE;
    }
}
