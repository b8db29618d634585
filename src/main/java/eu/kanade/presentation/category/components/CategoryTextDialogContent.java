/*
 * Draws the confirm button of a text input dialog as a composable body, enabled only when the
 * typed text is non-empty and not flagged invalid. The click action is a DialogConfirmAction built
 * from the confirm callback, the dismiss callback and the text state, and is remembered across
 * recompositions. Variant 0 labels the button with the text-button content and builds the action
 * with code 2; any other variant uses the add-button content and code 3.
 */
package eu.kanade.presentation.category.components;

import eu.kanade.presentation.anime.DialogConfirmAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final /* synthetic */ class CategoryTextDialogContent implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ boolean isInvalid;
    public final /* synthetic */ Function1 onConfirm;
    public final /* synthetic */ Function0 onDismissRequest;
    /**
     * Holds a String; read when the button is composed and again by the remembered action.
     */
    public final /* synthetic */ MutableState text;

    public /* synthetic */ CategoryTextDialogContent(boolean isInvalid, Function1 onConfirm, Function0 onDismissRequest, MutableState text, int variant) {
        this.variant = variant;
        this.isInvalid = isInvalid;
        this.onConfirm = onConfirm;
        this.onDismissRequest = onDismissRequest;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        boolean isInvalid = this.isInvalid;
        Function1 onConfirm = this.onConfirm;
        Function0 onDismissRequest = this.onDismissRequest;
        MutableState text = this.text;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean confirmEnabled = true;
                    // Example: empty text disables the button; "abc" with isInvalid false enables
                    // it; "abc" with isInvalid true disables it.
                    if (((String) text.getValue()).length() <= 0 || isInvalid) {
                        confirmEnabled = false;
                    }
                    // Both callbacks are checked with a non-short-circuit OR so the composer
                    // records each of them; the text state is not a key because the action reads
                    // it itself.
                    boolean changed = composer.changed(onConfirm) | composer.changed(onDismissRequest);
                    Object remembered = composer.rememberedValue();
                    // A new action is built on the first composition, when the remembered slot is
                    // empty, or when either callback changed; otherwise the cached instance is
                    // reused so the button's click lambda stays stable.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // The trailing 2 is passed to DialogConfirmAction and distinguishes this
                        // button's action from the default branch, which passes 3.
                        remembered = new DialogConfirmAction(onConfirm, onDismissRequest, text, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    androidx.compose.material3.ButtonKt.TextButton((Function0) remembered, null, confirmEnabled, null, null, null, null, null, null, CategoryDialogsKt.getTextButtonContent(), composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Same enable rule as variant 0, written as one expression.
                    boolean canConfirm = ((String) text.getValue()).length() > 0 && !isInvalid;
                    boolean inputsChanged = composer.changed(onConfirm) | composer.changed(onDismissRequest);
                    Object rememberedAction = composer.rememberedValue();
                    if (inputsChanged || rememberedAction == Composer.Companion.getEmpty()) {
                        rememberedAction = new DialogConfirmAction(onConfirm, onDismissRequest, text, 3);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    // Differs from variant 0 only in its label content and the action code it
                    // built.
                    androidx.compose.material3.ButtonKt.TextButton((Function0) rememberedAction, null, canConfirm, null, null, null, null, null, null, CategoryDialogsKt.getAddButtonContent(), composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
