/*
 * Composable body that wraps banner content in AnimatedVisibility, expanding vertically on enter
 * and shrinking vertically on exit, with visible deciding whether it shows. The inner content is
 * an AnimatedBannerContentLambda built from titleRes and messageRes and remembered under a fixed
 * key.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;

public final class AnimatedBannerLambda implements Function2 {
    public final boolean visible;
    public final int titleRes;
    public final int messageRes;

    public AnimatedBannerLambda(int i, int i2, boolean z) {
        this.visible = z;
        this.titleRes = i;
        this.messageRes = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The first argument is false only when the low two bits of the changed mask equal 2 (for
        // example 2 or 6). Only then may the composer skip, and the group is closed through
        // skipToGroupEnd instead of rebuilding the banner.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            EnterTransition interactionSource = app.compose.ScreensBridgesKt.expandVertically();
            ExitTransition labelState = app.compose.ScreensBridgesKt.shrinkVertically();
            androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(this.visible, null, interactionSource, labelState, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1099519922, true, new AnimatedBannerContentLambda(this.titleRes, this.messageRes), composer, 54), composer, 200064, 18);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
