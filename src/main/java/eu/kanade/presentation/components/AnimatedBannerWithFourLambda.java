/*
 * Animated banner wrapper for four int values. When composition is not skipped it shows an
 * AnimatedBannerWithFourContentLambda inside AnimatedVisibility with vertical expand and shrink
 * transitions, toggled by visible. The four ints pass straight through in constructor order.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.animation.EnterTransition;

public final class AnimatedBannerWithFourLambda implements Function2 {
    public final boolean visible;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;

    /**
     * The boolean is the last constructor argument even though visible is the first field, so
     * callers must pass the four ints first.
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Skipping is allowed only when the changed mask's low two bits read 2. Otherwise the
        // banner composes again with the current fields.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            EnterTransition interactionSource = app.compose.ScreensBridgesKt.expandVertically();
            androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(this.visible, null, interactionSource, app.compose.ScreensBridgesKt.shrinkVertically(), null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(134940232, true, new AnimatedBannerWithFourContentLambda(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue), composer, 54), composer, 200064, 18);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
