/*
 * Renders small episode-header pieces from two ints and a variant. Variants 0 and 1 show an
 * episode count, variant 2 conditionally shows two labels, and any other variant draws an icon
 * whose tint depends on position. The two ints mean different things per variant, so the variant
 * and the case must agree.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.BridgesKt;
import app.compose.DialogBridgesKt;
import app.compose.ScreensBridgesKt;
import app.compose.ThemeColorBridgesKt;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class EpisodeHeaderLambda implements Function2 {
    public final int variant;
    public final int value;
    public final int max;

    /**
     * The argument order is value, max, variant, which differs from the field order.
     */
    public EpisodeHeaderLambda(int i, int i2, int i3) {
        this.variant = i3;
        this.value = i;
        this.max = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int v = this.max;
        int i2 = this.value;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here max is not a bound. It serves as the changed mask, with bit 0 set before
                // normalisation.
                EpisodeHeaderKt.EpisodeCountText(i2, composer, RecomposeScopeImplKt.updateChangedFlags(v | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This is the same call as variant 0, so both variants produce identical output.
                EpisodeHeaderKt.EpisodeCountText(i2, composer2, RecomposeScopeImplKt.updateChangedFlags(v | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The first label appears only for a positive value. With value 0 or a
                    // negative value, an empty group takes its place so the group structure stays
                    // balanced.
                    if (i2 > 0) {
                        composer3.startReplaceGroup(1960671988);
                        BridgesKt.Text(LocalizeKt.stringResource(MR.strings.INSTANCE.getPlayer_sheets_sub_misc_title(), composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(648111180);
                        composer3.endReplaceGroup();
                    }
                    // The second label appears while value is below max. For example, value 0 with
                    // max 3 skips the first label and shows only this one, while value 3 with max
                    // 3 shows only the first.
                    if (i2 < v) {
                        composer3.startReplaceGroup(1960675062);
                        BridgesKt.Text(LocalizeKt.stringResource(MR.strings.INSTANCE.getPref_show_system_bar(), composer3), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(648111180);
                        composer3.endReplaceGroup();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector u = ThemeColorBridgesKt.skipNextIcon();
                    // The icon counts as active only below the last index. With max 5, value 3 is
                    // tinted primary, but value 4 drops to the surface colour at 30 percent alpha.
                    int last = v - 1;
                    long j;
                    if (i2 < last) {
                        composer4.startReplaceGroup(1004911935);
                        j = ThemeColorBridgesKt.primaryColor(composer4, 0);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(1005006826);
                        j = ThemeColorBridgesKt.withAlpha(ScreensBridgesKt.onSurfaceColor(composer4, 0), 0.3f);
                        composer4.endReplaceGroup();
                    }
                    // The icon and the tint computed above are the only inputs that vary between
                    // calls.
                    DialogBridgesKt.Icon(u, "", null, j, composer4, 48, 4);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
