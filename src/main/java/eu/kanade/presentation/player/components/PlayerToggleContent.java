/*
 * Content lambda that installs a back handler and then emits the caller's content. The handler is
 * enabled only while the AnchoredDraggableState's target value is 0, and pressing back in that
 * state calls onDismiss.
 */
package eu.kanade.presentation.player.components;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.animation.core.TweenSpec;

public final class PlayerToggleContent implements Function2 {
    public final AnchoredDraggableState state;
    public final Function0 onDismiss;
    public final Function2 content;

    public PlayerToggleContent(AnchoredDraggableState state, Function0 onDismiss, Function2 content) {
        this.state = state;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        TweenSpec spec = PlayerSheetKt.spec;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // getTargetValue() returns a boxed value, so it is read as a Number. The handler is
            // enabled only for target 0; for example, it is off while the target is 1.
            androidx.activity.compose.BackHandlerKt.BackHandler(((Number) this.state.getTargetValue()).intValue() == 0, this.onDismiss, composer, 0, 0);
            // content gets a changed mask of 0, so it receives no per-argument change information.
            this.content.invoke(composer, (Integer) 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
