/*
 * Restart lambda that re-calls PlayerSheet with the captured onDismiss callback, Modifier, size,
 * enabled flag, content lambda, changed mask and defaults mask.
 */
package eu.kanade.presentation.player.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerSheetContent implements Function2 {
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final float size;
    public final boolean enabled;
    public final Function2 content;
    public final int changed;
    /**
     * defaults is passed through unchanged as the last argument, after the flags, and it does not
     * get the force bit.
     */
    public final int defaults;

    public PlayerSheetContent(Function0 onDismiss, Modifier modifier, float size, boolean enabled, Function2 content, int changed,
            int defaults) {
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.size = size;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Only changed gets the force bit: for example, a stored 4 becomes 5.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerSheetKt.PlayerSheet(this.onDismiss, this.modifier, this.size, this.enabled, this.content, composer, flags,
                this.defaults);
        return Unit.INSTANCE;
    }
}
