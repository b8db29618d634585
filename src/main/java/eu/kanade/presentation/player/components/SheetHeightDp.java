/*
 * Supplier of a fixed sheet height in pixels, computed from the captured Density.
 */
package eu.kanade.presentation.player.components;

import kotlin.jvm.functions.Function0;

import tachiyomi.presentation.core.components.AdaptiveSheetKt;

import androidx.compose.animation.core.TweenSpec;

/**
 * Every variant returns 125 * density.getDensity(). Variant 0 reads PlayerSheetKt.spec, variant 1 reads no
 * spec, and any other value reads AdaptiveSheetKt.spec first.
 */
public final class SheetHeightDp implements Function0 {
    public final int variant;
    public final androidx.compose.ui.unit.Density density;

    public SheetHeightDp(androidx.compose.ui.unit.Density density, int variant) {
        this.variant = variant;
        // Density is not read here but on each invoke.
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        androidx.compose.ui.unit.Density density = this.density;
        float px;
        switch (variant) {
            case 0:
                {
                    TweenSpec spec = PlayerSheetKt.spec;
                    // For example, a density of 2.75 gives 125 * 2.75 = 343.75 pixels.
                    px = 125 * density.getDensity();
                    break;
                }
            case 1:
                px = 125 * density.getDensity();
                break;
            default:
                {
                    TweenSpec spec = AdaptiveSheetKt.spec;
                    px = 125 * density.getDensity();
                    break;
                }
        }
        // px is a primitive float, so it is returned as a boxed Float, and callers read it through
        // a cast.
        return px;
    }
}
