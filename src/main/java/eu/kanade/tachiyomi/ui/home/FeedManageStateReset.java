/*
 * Wraps one MutableState in a no-argument action whose effect is picked by variant. Variants 3 and
 * 8 write false and 12 writes true. Variant 0 only reads the state and returns how many categories
 * it holds. Every other number, including ones with no case, writes null.
 */
package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class FeedManageStateReset implements Function0 {
    public final int variant;
    public final MutableState state;

    public FeedManageStateReset(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        MutableState mutableState;
        switch (variant) {
            case 0:
                // Only this variant returns something other than Unit, and it does not write the
                // state. The state must hold a FeedManageScreenModel.State; for example, one with
                // four categories returns 4.
                return Integer.valueOf(((FeedManageScreenModel.State) this.state.getValue()).categories.size());
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 12:
                mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
        }
        // Reached only for numbers with no case of their own, such as 13 or -1, which therefore
        // act like the null-writing cases.
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
