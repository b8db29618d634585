/*
 * Wraps one call to BottomLeftPlayerControls as a two-argument function that Compose invokes with
 * a Composer and a flags value; each invoke renders the same stored arguments and returns Unit.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dev.vivvvek.seeker.Segment;

public final class BottomLeftControlsContent implements Function2 {
    public final float size;
    public final Function1 onSeek;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Segment controls;
    public final Function1 onToggle;
    public final Modifier modifier;

    /**
     * Arguments are stored as given and later passed on in this same order, so a different set of
     * values needs a new instance.
     */
    public BottomLeftControlsContent(float size, Segment controls, Function0 onPrevious, Function0 onNext, Function1 onSeek, Function1 onToggle, Modifier modifier, int changed) {
        super();
        this.size = size;
        this.controls = controls;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onSeek = onSeek;
        this.onToggle = onToggle;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).intValue();
        // The flags handed to BottomLeftPlayerControls come from updateChangedFlags on a fixed
        // constant, not from arg2.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        BottomLeftPlayerControlsKt.BottomLeftPlayerControls(this.size, this.controls, this.onPrevious, this.onNext, this.onSeek, this.onToggle, this.modifier, $composer, $changed);
        return Unit.INSTANCE;
    }
}
