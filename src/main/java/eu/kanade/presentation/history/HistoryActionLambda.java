/*
 * Zero-argument callback that passes one captured history entry, with its relations, to a captured
 * one-argument function. Every kind, 0 through 4 and the default, makes the same call, so kind
 * does not change what happens.
 */
package eu.kanade.presentation.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tachiyomi.domain.history.model.HistoryWithRelations;

public final class HistoryActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final HistoryWithRelations relations;

    public HistoryActionLambda(Function1 function1, HistoryWithRelations historyWithRelations, int i) {
        this.kind = i;
        this.callback = function1;
        this.relations = historyWithRelations;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback's own return value is discarded. invoke always returns
                // Unit.INSTANCE, whatever the callback yields and whichever kind is set.
                this.callback.invoke(this.relations);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.relations);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.relations);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.relations);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.relations);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.relations);
                return Unit.INSTANCE;
        }
    }
}
