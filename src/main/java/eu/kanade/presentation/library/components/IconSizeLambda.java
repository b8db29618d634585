package eu.kanade.presentation.library.components;

import eu.kanade.tachiyomi.ui.player.controls.components.DoubleTapSeekTrianglesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.q6_2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * kind 0 draws an icon sized by size and labelled with actionStart. kind 1 draws
 * DoubleTapSeekTriangles at size.
 */
public final class IconSizeLambda implements Function2 {
    public final int kind;
    public final float size;

    public IconSizeLambda(float f) {
        this.kind = 0;
        this.size = f;
    }

    /**
     * The int only picks this overload. kind is always 1, whatever its value.
     */
    public IconSizeLambda(float f, int i) {
        this.kind = 1;
        this.size = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                t1.s_2 composer = (t1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                float f = CommonAnimeItemKt.itemSpacing;
                // When P returns false, S runs and no icon is drawn.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    q6_2.b(com.google.common.util.concurrent.d_2.x(), LocalizeKt.stringResource(MR.strings.actionStart, composer), androidx.compose.foundation.layout.d_2.n(f2.p_2.b, this.size), 0L, composer, 0, 8);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                t1.s_2 composer2 = (t1.s_2) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is cast but unused; a fixed 1 goes in its place.
                DoubleTapSeekTrianglesKt.DoubleTapSeekTriangles(this.size, composer2, t1.b_2.v(1));
                return Unit.INSTANCE;
        }
    }
}
