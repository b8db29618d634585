package eu.kanade.presentation.more.settings.screen.advanced;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;

/**
 * Content lambda that shows a button bound to the model's hideConfirmation.
 */
public final class ClearDatabaseConfirmationContent implements Function2 {

    public final ClearDatabaseScreenModel model;

    public ClearDatabaseConfirmationContent(ClearDatabaseScreenModel model) {
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
            ClearDatabaseScreenModel clearDatabaseScreenModel = this.model;
            boolean h = composer.changedInstance(clearDatabaseScreenModel);
            Object f = composer.rememberedValue();
            // The reference is rebuilt only when the check on the model is true or the slot holds
            // Composer.Companion.getEmpty(). Otherwise the stored object is reused and must be a KFunction for the cast
            // below.
            if (h || f == Composer.Companion.getEmpty()) {
                KFunction hideConfirmation = ClearDatabaseScreenKt.hideConfirmationReference(clearDatabaseScreenModel);
                composer.updateRememberedValue(hideConfirmation);
                f = hideConfirmation;
            }
            ButtonKt.TextButton((Function0) ((KFunction) f), null, false, null, null, null, null, null, null, ClearDatabaseScreenKt.getCancelButtonText(), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
