package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import f2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls PlaybackSpeedSheet again with the captured arguments. The composer arrives as the first
 * invoke argument, and the second argument is ignored.
 */
public final class PlaybackSpeedSheetComposable implements Function2 {
    public final float $speed;
    public final Function1 $onSpeedChange;
    public final Function0 $onDismiss;
    public final s_2 $modifier;
    public final int flags;

    public PlaybackSpeedSheetComposable(float f, Function1 function1, Function0 function0, s_2 modifier, int i) {
        this.$speed = f;
        this.$onSpeedChange = function1;
        this.$onDismiss = function0;
        this.$modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer = (t1.s_2) composerArg;
        // The stored flags always have their lowest bit set before being passed on, so 6 becomes
        // 7.
        PlaybackSpeedSheetKt.PlaybackSpeedSheet(this.$speed, this.$onSpeedChange, this.$onDismiss, this.$modifier, composer, t1.b_2.v(this.flags | 1));
        return Unit.INSTANCE;
    }
}
