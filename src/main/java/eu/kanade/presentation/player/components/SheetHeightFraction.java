/*
 * Maps any input to a fixed height of 56 dp, converted to pixels with the captured Density.
 */
package eu.kanade.presentation.player.components;

import kotlin.jvm.functions.Function1;

import tachiyomi.presentation.core.components.AdaptiveSheetKt;

import androidx.compose.animation.core.TweenSpec;

/**
 * Ignores its argument and returns 56 * density.getDensity() as a boxed Float for every variant. The branch
 * only decides which spec field is read.
 */
public final class SheetHeightFraction implements Function1 {
    public final int variant;
    public final androidx.compose.ui.unit.Density density;

    public SheetHeightFraction(androidx.compose.ui.unit.Density density, int variant) {
        this.variant = variant;
        this.density = density;
    }

    /**
     * The argument is never read, so it may be null or of any type.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        androidx.compose.ui.unit.Density density = this.density;
        float px;
        switch (variant) {
            case 0:
                {
                    TweenSpec spec = PlayerSheetKt.spec;
                    // For example, a density of 3.0 gives 56 * 3.0 = 168 pixels, whatever value
                    // was passed in.
                    px = 56 * density.getDensity();
                    break;
                }
            default:
                {
                    TweenSpec spec = AdaptiveSheetKt.spec;
                    px = 56 * density.getDensity();
                    break;
                }
        }
        // The float is boxed on return, so callers receive a Float object.
        return px;
    }
}
