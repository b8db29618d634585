/*
 * Returns a captured ratio as a boxed Float, computed as numerator divided by denominator.
 */
package eu.kanade.presentation.browse.components;

import kotlin.jvm.functions.Function0;

public final class AspectRatioFunction implements Function0 {
    public final int numerator;
    public final int denominator;

    public AspectRatioFunction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final Object invoke() {
        // The division is done in float, so 16 and 9 give about 1.777. A zero denominator gives
        // Infinity or NaN rather than throwing.
        return (float) numerator / denominator;
    }
}
