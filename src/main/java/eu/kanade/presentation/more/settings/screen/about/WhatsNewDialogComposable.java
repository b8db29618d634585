/*
 * Acts as a composable lambda for the what's-new dialog, taking a Composer and a changed-flags
 * Integer. Mode 0 draws a text button that runs the dismiss callback when clicked, with its label
 * taken from a shared composable singleton. Mode 1 calls WhatsNewDialog again with the same
 * callback.
 */
package eu.kanade.presentation.more.settings.screen.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;

public final class WhatsNewDialogComposable implements Function2 {

    // 0 renders the dialog button, 1 restarts the dialog itself
    public final int mode;

    public final Function0 onDismiss;

    /**
     * The int argument is ignored, and only the use of this two-argument constructor selects mode
     * 1.
     */
    public WhatsNewDialogComposable(int i, Function0 onDismiss) {
        this.mode = 1;
        this.onDismiss = onDismiss;
    }

    public WhatsNewDialogComposable(Function0 onDismiss) {
        this.mode = 0;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Flags of 2 give (2 & 3) == 2 with bit 0 clear, which lets the composer skip,
                // while 0 or 3 pass true as the first argument.
                if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    ButtonKt.TextButton(this.onDismiss, null, false, null, null, null, null, null, null, ComposableSingletons$WhatsNewDialogKt.a, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                WhatsNewDialogKt.WhatsNewDialog(this.onDismiss, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
