/*
 * Composes the confirm button of the clear-database dialog, whose click clears the selected
 * sources through a ClearDatabaseOnClick built from the coroutine scope, screen model and Context.
 * The callback is kept in the composer's remembered slot, so the same object is reused across
 * recompositions while its inputs stay the same.
 */
package eu.kanade.presentation.more.settings.screen.advanced;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;

public final class ClearDatabaseContent implements Function2 {

    public final CoroutineScope scope;

    public final ClearDatabaseScreenModel model;

    public final Context context;

    public ClearDatabaseContent(CoroutineScope scope, ClearDatabaseScreenModel model, Context context) {
        this.scope = scope;
        this.model = model;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
            CoroutineScope coroutineScope = this.scope;
            // The non-short-circuit | makes every changedInstance call run on each pass, because
            // each call records its input in the composer and skipping one would leave later slots
            // out of step.
            boolean h = composer.changedInstance(coroutineScope) | composer.changedInstance(this.model);
            Context context = this.context;
            boolean h2 = h | composer.changedInstance(context);
            Object f = composer.rememberedValue();
            // Remember the click callback unless one of its inputs changed
            if (h2 || f == Composer.Companion.getEmpty()) {
                f = new ClearDatabaseOnClick(coroutineScope, this.model, context);
                composer.updateRememberedValue(f);
            }
            ButtonKt.TextButton((Function0) f, null, false, null, null, null, null, null, null, ClearDatabaseScreenKt.getConfirmButtonText(), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
