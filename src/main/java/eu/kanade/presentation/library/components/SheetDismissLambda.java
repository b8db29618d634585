/*
 * Zero-argument click handler that first performs haptic feedback and then calls the dismiss
 * callback. Kinds 0 and 2 pass feedback type 0, while kind 1 and every other kind pass 9.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissLambda implements Function0 {
    public final int kind;
    /**
     * Despite its name, sheetState holds the HapticFeedback used for every branch.
     */
    public final androidx.compose.ui.hapticfeedback.HapticFeedback sheetState;
    public final Function0 onDismiss;

    public SheetDismissLambda(androidx.compose.ui.hapticfeedback.HapticFeedback sheetState, Function0 function0, int i) {
        this.kind = i;
        this.sheetState = sheetState;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke() {
        float f = CommonAnimeItemKt.itemSpacing;
        switch (this.kind) {
            case 0:
                // Feedback is issued before onDismiss, so it has already run even if the dismiss
                // callback throws.
                app.compose.BridgesKt.performHapticFeedback(this.sheetState, 0);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            case 1:
                app.compose.BridgesKt.performHapticFeedback(this.sheetState, 9);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            case 2:
                app.compose.BridgesKt.performHapticFeedback(this.sheetState, 0);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                app.compose.BridgesKt.performHapticFeedback(this.sheetState, 9);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }
}
