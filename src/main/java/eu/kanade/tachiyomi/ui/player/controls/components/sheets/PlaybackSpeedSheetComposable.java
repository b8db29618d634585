/*
 * Holds the arguments of one PlaybackSpeedSheet call so Compose can run it again later, and invoke
 * forwards the stored speed, both callbacks and the modifier along with the composer it receives.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlaybackSpeedSheetComposable implements Function2 {
    public final float $speed;
    public final Function1 $onSpeedChange;
    public final Function0 $onDismiss;
    public final Modifier $modifier;
    public final int flags;

    public PlaybackSpeedSheetComposable(float f, Function1 function1, Function0 function0, Modifier modifier, int i) {
        this.$speed = f;
        this.$onSpeedChange = function1;
        this.$onDismiss = function0;
        this.$modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // OR-ing 1 into the stored flags sets Compose's force bit, so the re-run recomposes even
        // when the arguments look unchanged; stored flags of 6, for example, become 7 before
        // updateChangedFlags adjusts them.
        PlaybackSpeedSheetKt.PlaybackSpeedSheet(this.$speed, this.$onSpeedChange, this.$onDismiss, this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
