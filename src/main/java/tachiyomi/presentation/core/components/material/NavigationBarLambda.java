/*
 * Re-invokes NavigationBar with the modifier, two colors, tonal elevation, window insets and
 * content captured at construction, for Compose to call with a Composer and an integer.
 */
package tachiyomi.presentation.core.components.material;

import kotlin.jvm.functions.Function3;


import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class NavigationBarLambda implements Function2 {
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    public final WindowInsets windowInsets;
    public final Function3 content;

    public NavigationBarLambda(Modifier modifier, long containerColor, long contentColor, float tonalElevation, WindowInsets windowInsets, Function3 content, int changed) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.windowInsets = windowInsets;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flags are always the constant 196609 passed through updateChangedFlags, so every
        // rerun hands NavigationBar identical flags whatever the caller supplied; 196609 is odd,
        // so its lowest bit is set.
        NavigationBarKt.NavigationBar(this.modifier, this.containerColor, this.contentColor, this.tonalElevation, this.windowInsets, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
