/*
 * Turns a Function1 callback and a fixed index into a no-argument action that calls the callback
 * with one Integer and returns Unit.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackLambda implements Function0 {
    public final int caseIndex;
    public final Function1 callback;

    @Override
    public final Object invoke() {
        // For caseIndex 0 to 5 the value is (caseIndex + 3) mod 6: 0 gives 3, 3 gives 0 and 5
        // gives 2. Any index outside 0 to 4 also gives 2, through default.
        switch (this.caseIndex) {
            case 0: {
                final Integer value = 3;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                final Integer value2 = 4;
                this.callback.invoke(value2);
                return Unit.INSTANCE;
            }
            case 2: {
                final Integer value3 = 5;
                this.callback.invoke(value3);
                return Unit.INSTANCE;
            }
            case 3: {
                final Integer value4 = 0;
                this.callback.invoke(value4);
                return Unit.INSTANCE;
            }
            case 4: {
                final Integer value5 = 1;
                this.callback.invoke(value5);
                return Unit.INSTANCE;
            }
            default: {
                final Integer value6 = 2;
                this.callback.invoke(value6);
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * caseIndex is not range-checked; out-of-range values land in the default branch.
     */
    public IntCallbackLambda(final Function1 callback, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }
}
