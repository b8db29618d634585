package eu.kanade.presentation.player.components;

import kotlin.jvm.functions.Function0;

import tachiyomi.presentation.core.components.AdaptiveSheetKt;

import w.r1_2;

/**
 * Every variant returns density.g0(125). Variant 0 reads PlayerSheetKt.spec, variant 1 reads no
 * spec, and any other value reads AdaptiveSheetKt.spec first.
 */
public final class SheetHeightDp implements Function0 {
    public final int variant;
    public final e4.c_2 density;

    public SheetHeightDp(e4.c_2 density, int variant) {
        this.variant = variant;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        e4.c_2 density = this.density;
        float px;
        switch (variant) {
            case 0:
                {
                    r1_2 spec = PlayerSheetKt.spec;
                    px = density.g0(125);
                    break;
                }
            case 1:
                px = density.g0(125);
                break;
            default:
                {
                    r1_2 spec = AdaptiveSheetKt.spec;
                    px = density.g0(125);
                    break;
                }
        }
        return px;
    }
}
