package upcoming.ui;

import f2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mihon.feature.upcoming.components.calendar.CalendarIndicatorKt;

import t1.b_2;

/**
 * Replays CalendarIndicator. The changed value goes third, between count and color, and the
 * captured composer comes before the one passed to invoke.
 */
public final class CalendarIndicatorContent implements Function2 {
    public final float size;
    public final int count;
    public final long color;
    public final s_2 composer;

    public CalendarIndicatorContent(float size, int count, int unusedFlags, long color, s_2 composer) {
        this.count = count;
        this.size = size;
        this.color = color;
        this.composer = composer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer = (t1.s_2)composerArg;
        ((Integer)changedArg).getClass();
        // Built from the fixed constant 49, not from changedArg.
        int changed = b_2.v(49);
        CalendarIndicatorKt.CalendarIndicator(this.size, this.count, changed, this.color, this.composer, composer);
        return Unit.INSTANCE;
    }
}
