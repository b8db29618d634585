package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v.h0_2;

public final class AnimatedBannerWithArgLambda implements Function2 {
    public final boolean visible;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    /**
     * visible comes last among the arguments, after the three ints, which keep their order.
     */
    public AnimatedBannerWithArgLambda(int i, int i2, int i3, boolean z) {
        this.visible = z;
        this.firstValue = i;
        this.secondValue = i2;
        this.thirdValue = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            h0_2 interactionSource = v.c0_2.c(null, null, 15);
            // The three captured ints reach the content lambda in constructor order. They are
            // followed by a fixed trailing 0.
            androidx.compose.animation.b_2.c(this.visible, null, interactionSource, v.c0_2.i(null, null, 15), null, b2.v_2.e(-300688527, new AnimatedBannerWithArgContentLambda(this.firstValue, this.secondValue, this.thirdValue, 0), composer), composer, 200064, 18);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
