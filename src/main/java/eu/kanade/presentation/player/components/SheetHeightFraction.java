package eu.kanade.presentation.player.components;

import kotlin.jvm.functions.Function1;

import tachiyomi.presentation.core.components.AdaptiveSheetKt;

import w.r1_2;

/**
 * Ignores its argument and returns density.g0(56) as a boxed Float for every variant. The branch
 * only decides which spec field is read.
 */
public final class SheetHeightFraction implements Function1 {
    public final int variant;
    public final e4.c_2 density;

    public SheetHeightFraction(e4.c_2 density, int variant) {
        this.variant = variant;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        e4.c_2 density = this.density;
        float px;
        switch (variant) {
            case 0:
                {
                    r1_2 spec = PlayerSheetKt.spec;
                    px = density.g0(56);
                    break;
                }
            default:
                {
                    r1_2 spec = AdaptiveSheetKt.spec;
                    px = density.g0(56);
                    break;
                }
        }
        return px;
    }
}
