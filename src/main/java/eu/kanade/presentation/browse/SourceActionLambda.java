/*
 * Binds one Source to a one-argument callback as a no-argument action. Kinds 0, 1 and the default
 * all call action with source and return Unit, so kind does not change the outcome.
 */
package eu.kanade.presentation.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tachiyomi.domain.source.model.Source;

public final class SourceActionLambda implements Function0 {
    public final int kind;
    public final Function1 action;
    public final Source source;

    public SourceActionLambda(Function1 function1, Source source, int i) {
        this.kind = i;
        this.action = function1;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The value returned by action is dropped.
                this.action.invoke(this.source);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.source);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.source);
                return Unit.INSTANCE;
        }
    }
}
