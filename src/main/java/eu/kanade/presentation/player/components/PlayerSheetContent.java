package eu.kanade.presentation.player.components;

import app.compose.u_2;

import f2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes PlayerSheet with the captured arguments.
 */
public final class PlayerSheetContent implements Function2 {
    public final Function0 onDismiss;
    public final s_2 modifier;
    public final float size;
    public final boolean enabled;
    public final u_2 content;
    public final int changed;
    public final int defaults;

    public PlayerSheetContent(Function0 onDismiss, s_2 modifier, float size, boolean enabled, u_2 content, int changed,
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
        t1.s_2 composer = (t1.s_2) composerArg;
        // changed is ORed with 1, so 2 becomes 3. defaults is passed untouched after the flags, so
        // the two must not be swapped.
        int flags = t1.b_2.v(this.changed | 1);
        PlayerSheetKt.PlayerSheet(this.onDismiss, this.modifier, this.size, this.enabled, this.content, composer, flags,
                this.defaults);
        return Unit.INSTANCE;
    }
}
