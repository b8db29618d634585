package eu.kanade.presentation.more.settings.screen.advanced;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.ui2.db_2;

import t1.n_2;
import t1.s_2;

/**
 * Content lambda that shows a button whose click runs ClearDatabaseOnClick with this scope, model
 * and context.
 */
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
        s_2 composer = (s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.P(1 & intValue, (intValue & 3) != 2)) {
            CoroutineScope coroutineScope = this.scope;
            // This uses | rather than ||, so h is called on all three inputs every time, in the
            // same order.
            boolean h = composer.h(coroutineScope) | composer.h(this.model);
            Context context = this.context;
            boolean h2 = h | composer.h(context);
            Object f = composer.M();
            // Remember the click callback unless one of its inputs changed
            if (h2 || f == n_2.a) {
                // A stored callback keeps the scope, model and context it was built with until one
                // of the checks is true.
                f = new ClearDatabaseOnClick(coroutineScope, this.model, context);
                composer.k0(f);
            }
            db_2.p((Function0) f, null, false, null, null, null, ComposableSingletons$ClearDatabaseScreenKt.a, composer, 805306368, 510);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
