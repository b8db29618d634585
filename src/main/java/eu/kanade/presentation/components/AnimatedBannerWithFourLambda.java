package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v.h0_2;

public final class AnimatedBannerWithFourLambda implements Function2 {
    public final boolean visible;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;

    /**
     * visible comes last among the arguments; the four ints keep their order into the matching
     * fields.
     */
    public AnimatedBannerWithFourLambda(int i, int i2, int i3, int i4, boolean z) {
        this.visible = z;
        this.firstValue = i;
        this.secondValue = i2;
        this.thirdValue = i3;
        this.fourthValue = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            h0_2 interactionSource = v.c0_2.c(null, null, 15);
            // The four captured ints reach the content lambda unchanged and in constructor order.
            // The else branch calls S instead of animating.
            androidx.compose.animation.b_2.c(this.visible, null, interactionSource, v.c0_2.i(null, null, 15), null, b2.v_2.e(134940232, new AnimatedBannerWithFourContentLambda(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue), composer), composer, 200064, 18);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
