/*
 * Composable lambda keyed by kind that renders one captured count in three ways. Kind 0 shows it
 * as plain text, kind 1 as an icon whose tint depends on whether the count is positive, and any
 * other kind as localized text formatted with the count. Each branch calls skipToGroupEnd instead
 * of drawing when the changed mask allows a skip.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.compose.BridgesKt;
import app.compose.DialogBridgesKt;
import app.compose.ScreensBridgesKt;
import app.compose.ThemeColorBridgesKt;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class CountLabelLambda implements Function2 {
    public final int kind;
    public final int count;

    /**
     * Parameters arrive as (count, kind), the opposite of the field order.
     */
    public CountLabelLambda(int i, int i2) {
        this.kind = i2;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // String.valueOf prints the raw number, including zero or a negative value.
                    BridgesKt.Text(String.valueOf(this.count), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    androidx.compose.ui.graphics.vector.ImageVector icon = ThemeColorBridgesKt.skipPreviousIcon();
                    // Full tint when there is a count, dimmed tint otherwise
                    long tint;
                    // Only a strictly positive count gets the primary colour. Zero and negative
                    // counts take the dimmed branch.
                    if (this.count > 0) {
                        // Each branch opens a replace group under its own key and closes it
                        // before the icon is drawn.
                        composer3.startReplaceGroup(-1281689560);
                        tint = ThemeColorBridgesKt.primaryColor(composer3, 0);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1281594669);
                        // The dimmed tint is the onSurface colour at alpha 0.3, so a count of 0
                        // yields a faded icon.
                        tint = ThemeColorBridgesKt.withAlpha(ScreensBridgesKt.onSurfaceColor(composer3, 0), 0.3f);
                        composer3.endReplaceGroup();
                    }
                    DialogBridgesKt.Icon(icon, "", null, tint, composer3, 48, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    int i2 = this.count;
                    // A count of exactly 0 selects the getPlayer_sheets_stats_page_title resource,
                    // and any other count, negative included, selects getPlayer_sheets_tracks_off.
                    // In both cases the count is the only format argument, so a count of 3 is
                    // passed as Integer 3.
                    BridgesKt.Text(LocalizeKt.stringResourceWithArgs(i2 == 0 ? MR.strings.INSTANCE.getPlayer_sheets_stats_page_title() : MR.strings.INSTANCE.getPlayer_sheets_tracks_off(), new Object[]{Integer.valueOf(i2)}, composer4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
