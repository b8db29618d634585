/*
 * A Function1 used as the ConstraintLayout's semantics block. It stores one Measurer2 and
 * registers it through ToolingUtilsKt on each receiver it is given.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.constraintlayout.compose.Measurer2;
import androidx.constraintlayout.compose.ToolingUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the controls' measurer to the semantics tree as the layout's design info. */
public final class PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$4 implements Function1 {
    public final Measurer2 measurer;

    public PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$4(Measurer2 measurer) {
        this.measurer = measurer;
    }

    @Override
    public final Object invoke(Object receiver) {
        // The receiver comes in untyped through Function1, so it is cast. Any other type would
        // throw ClassCastException.
        ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) receiver, this.measurer);
        return Unit.INSTANCE;
    }
}
