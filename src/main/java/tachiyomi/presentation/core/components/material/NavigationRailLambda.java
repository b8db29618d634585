/*
 * Re-invokes NavigationRail with the modifier, two colors, window insets and content captured at
 * construction, for Compose to call with a Composer and an integer.
 */
package tachiyomi.presentation.core.components.material;

import kotlin.jvm.functions.Function3;


import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class NavigationRailLambda implements Function2 {
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final WindowInsets windowInsets;
    public final Function3 content;

    public NavigationRailLambda(Modifier modifier, long containerColor, long contentColor, WindowInsets windowInsets, Function3 content, int changed) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.windowInsets = windowInsets;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Flags are the fixed 196609 through updateChangedFlags, the same constant
        // NavigationBarLambda uses, so nothing from construction or from the caller affects them.
        NavigationRailKt.NavigationRail(this.modifier, this.containerColor, this.contentColor, this.windowInsets, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
