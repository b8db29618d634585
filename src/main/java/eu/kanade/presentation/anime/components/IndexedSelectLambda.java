/*
 * Binds a fixed Integer to a Function1 callback, so the pair can be handed out as a no-argument
 * action. caseIndex decides the Integer. 0 gives 9 and 1 gives 10, while 2 through 9 give
 * caseIndex minus 2. Every other index, including 10 and negative values, gives 8.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedSelectLambda implements Function0 {
    public final Function1 callback;
    /**
     * Example: caseIndex 6 reaches case 6 and calls the callback with 4; caseIndex 11 falls to
     * default and passes 8.
     */
    public final int caseIndex;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                final Integer value = 9;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                final Integer value2 = 10;
                this.callback.invoke(value2);
                return Unit.INSTANCE;
            }
            case 2: {
                final Integer value3 = 0;
                this.callback.invoke(value3);
                return Unit.INSTANCE;
            }
            case 3: {
                final Integer value4 = 1;
                this.callback.invoke(value4);
                return Unit.INSTANCE;
            }
            case 4: {
                final Integer value5 = 2;
                this.callback.invoke(value5);
                return Unit.INSTANCE;
            }
            case 5: {
                final Integer value6 = 3;
                this.callback.invoke(value6);
                return Unit.INSTANCE;
            }
            case 6: {
                final Integer value7 = 4;
                this.callback.invoke(value7);
                return Unit.INSTANCE;
            }
            case 7: {
                final Integer value8 = 5;
                this.callback.invoke(value8);
                return Unit.INSTANCE;
            }
            case 8: {
                final Integer value9 = 6;
                this.callback.invoke(value9);
                return Unit.INSTANCE;
            }
            case 9: {
                final Integer value10 = 7;
                this.callback.invoke(value10);
                return Unit.INSTANCE;
            }
            default: {
                final Integer value11 = 8;
                this.callback.invoke(value11);
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * caseIndex is not range-checked, because the default branch takes any value without its own
     * case.
     */
    public IndexedSelectLambda(final Function1 callback, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }
}
