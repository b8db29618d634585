package eu.kanade.presentation.more.settings.screen.advanced;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.ui2.db_2;

import t1.n_2;
import t1.s_2;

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
        s_2 composer = (s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.P(1 & intValue, (intValue & 3) != 2)) {
            ClearDatabaseScreenModel clearDatabaseScreenModel = this.model;
            boolean h = composer.h(clearDatabaseScreenModel);
            Object f = composer.M();
            // The reference is rebuilt only when the check on the model is true or the slot holds
            // n_2.a. Otherwise the stored object is reused and must be a KFunction for the cast
            // below.
            if (h || f == n_2.a) {
                ClearDatabaseScreen$Content$3$1$1 hideConfirmation = new ClearDatabaseScreen$Content$3$1$1(0, clearDatabaseScreenModel, ClearDatabaseScreenModel.class, "hideConfirmation", "hideConfirmation()V", 0);
                composer.k0(hideConfirmation);
                f = hideConfirmation;
            }
            db_2.p((Function0) ((KFunction) f), null, false, null, null, null, ComposableSingletons$ClearDatabaseScreenKt.b, composer, 805306368, 510);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
