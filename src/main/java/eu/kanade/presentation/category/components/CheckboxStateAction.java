/*
 * Wraps a single checkbox state and a change callback as a no-argument action that passes that
 * state to the callback when run. Both variants do exactly the same, so the variant number does
 * not change the behaviour.
 */
package eu.kanade.presentation.category.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tachiyomi.core.common.preference.CheckboxState;

public final /* synthetic */ class CheckboxStateAction implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Function1 onChange;
    /**
     * Captured at construction; the callback receives this same state object, not a newer one.
     */
    public final /* synthetic */ CheckboxState state;

    public /* synthetic */ CheckboxStateAction(Function1 onChange, CheckboxState state, int variant) {
        this.variant = variant;
        this.onChange = onChange;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onChange.invoke(this.state);
                return Unit.INSTANCE;
            default:
                this.onChange.invoke(this.state);
                return Unit.INSTANCE;
        }
    }
}
