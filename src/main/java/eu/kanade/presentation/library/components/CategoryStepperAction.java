/*
 * A no-argument callback that sends one integer to onValueChange, picked by variant. It sends
 * either the stored value itself or that value moved down or up by 50. Invoke reads only final
 * fields, so repeated calls send the same number.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryStepperAction implements Function0 {
    public final int variant;
    public final Function1 onValueChange;
    public final int value;

    /**
     * The arguments come in the order value, variant, callback, which differs from the order of
     * the fields.
     */
    public CategoryStepperAction(int value, int variant, Function1 onValueChange) {
        this.variant = variant;
        this.onValueChange = onValueChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        int value = this.value;
        Function1 onValueChange = this.onValueChange;
        // Variant 1 subtracts 50 and variant 2 adds 50, so value 200 sends 150 or 250. Variant 0
        // and any other variant send the value unchanged. The int arithmetic has no bounds check,
        // so a value within 50 of Integer.MIN_VALUE or MAX_VALUE wraps around.
        switch (variant) {
            case 0:
                Integer current = Integer.valueOf(value);
                onValueChange.invoke(current);
                return Unit.INSTANCE;
            case 1:
                Integer decreased = Integer.valueOf(value - 50);
                onValueChange.invoke(decreased);
                return Unit.INSTANCE;
            case 2:
                Integer increased = Integer.valueOf(value + 50);
                onValueChange.invoke(increased);
                return Unit.INSTANCE;
            default:
                Integer val = Integer.valueOf(value);
                onValueChange.invoke(val);
                return Unit.INSTANCE;
        }
    }
}
