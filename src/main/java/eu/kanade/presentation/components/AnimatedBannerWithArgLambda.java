/*
 * Same animated banner wrapper as the title and message variant, but its remembered content is an
 * AnimatedBannerWithArgContentLambda holding three ints, with a trailing 0 as its last constructor
 * argument. Visibility follows visible, and enter and exit use vertical expand and shrink
 * transitions.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.animation.EnterTransition;

public final class AnimatedBannerWithArgLambda implements Function2 {
    public final boolean visible;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    /**
     * Constructor order (i, i2, i3, z) differs from field order: the boolean comes last but is
     * stored in visible.
     */
    public AnimatedBannerWithArgLambda(int i, int i2, int i3, boolean z) {
        this.visible = z;
        this.firstValue = i;
        this.secondValue = i2;
        this.thirdValue = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            EnterTransition interactionSource = app.compose.ScreensBridgesKt.expandVertically();
            // The content lambda is remembered in the composition under key -300688527, so it is
            // reused across recompositions rather than rebuilt each time.
            androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(this.visible, null, interactionSource, app.compose.ScreensBridgesKt.shrinkVertically(), null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-300688527, true, new AnimatedBannerWithArgContentLambda(this.firstValue, this.secondValue, this.thirdValue, 0), composer, 54), composer, 200064, 18);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
