/*
 * Composable lambda whose kind is fixed by the constructor used. The one-argument constructor
 * gives kind 0, which draws a filled play-arrow icon at the stored size with the localized start
 * label as its description. The two-argument constructor gives kind 1, which restarts
 * DoubleTapSeekTriangles with the stored size.
 */
package eu.kanade.presentation.library.components;

import eu.kanade.tachiyomi.ui.player.controls.components.DoubleTapSeekTrianglesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.BridgesKt;
import app.compose.DialogBridgesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class IconSizeLambda implements Function2 {
    public final int kind;
    public final float size;

    public IconSizeLambda(float f) {
        this.kind = 0;
        this.size = f;
    }

    /**
     * This overload always sets kind 1, whatever int is passed.
     */
    public IconSizeLambda(float f, int i) {
        this.kind = 1;
        this.size = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                float f = CommonAnimeItemKt.itemSpacing;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    DialogBridgesKt.Icon(androidx.compose.material.icons.filled.PlayArrowKt.getPlayArrow(androidx.compose.material.icons.Icons.Filled.INSTANCE), LocalizeKt.stringResource(MR.strings.INSTANCE.getAction_start(), composer), BridgesKt.size(androidx.compose.ui.Modifier.Companion, this.size), 0L, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch ignores the incoming mask and always runs, with
                // updateChangedFlags(1) as the mask.
                DoubleTapSeekTrianglesKt.DoubleTapSeekTriangles(this.size, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
