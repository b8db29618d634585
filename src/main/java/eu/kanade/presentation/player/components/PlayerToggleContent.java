package eu.kanade.presentation.player.components;

import app.compose.u_2;

import f0.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t1.s_2;

import w.r1_2;

/**
 * Passes true to y9.c_2.a only while state.i holds 0. The content is then invoked with 0, after
 * that call.
 */
public final class PlayerToggleContent implements Function2 {
    public final v_2 state;
    public final Function0 onDismiss;
    public final u_2 content;

    public PlayerToggleContent(v_2 state, Function0 onDismiss, u_2 content) {
        this.state = state;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        int intValue = (Integer) changedArg;
        r1_2 spec = PlayerSheetKt.spec;
        // Both calls are skipped only when the low two bits of changedArg equal 2, as for 6.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            y9.c_2.a(((Number) this.state.i.getValue()).intValue() == 0, this.onDismiss, composer, 0, 0);
            this.content.invoke(composer, (Integer) 0);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
