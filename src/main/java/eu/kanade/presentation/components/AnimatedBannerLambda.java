package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v.h0_2;
import v.i0_2;

public final class AnimatedBannerLambda implements Function2 {
    public final boolean visible;
    public final int titleRes;
    public final int messageRes;

    /**
     * Argument order differs from field order: title then message, with the boolean last.
     */
    public AnimatedBannerLambda(int i, int i2, boolean z) {
        this.visible = z;
        this.titleRes = i;
        this.messageRes = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // P receives the low bit and whether the low two bits differ from 2, e.g. 6 gives false
        // and 7 true. If P returns false, S runs instead of the animation.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            h0_2 interactionSource = v.c0_2.c(null, null, 15);
            i0_2 labelState = v.c0_2.i(null, null, 15);
            androidx.compose.animation.b_2.c(this.visible, null, interactionSource, labelState, null, b2.v_2.e(-1099519922, new AnimatedBannerContentLambda(this.titleRes, this.messageRes), composer), composer, 200064, 18);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
