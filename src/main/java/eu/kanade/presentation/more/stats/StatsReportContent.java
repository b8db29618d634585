/*
 * Restart lambda for a row that shows an icon, title and subtitle. Variant 0 re-calls
 * ReportIconItem from the extension report screen, and any other variant re-calls StatsIconItem
 * from the stats screen, each with the same three captured values.
 */
package eu.kanade.presentation.more.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsReportContent implements Function2 {
    public final int variant;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String title;
    public final String subtitle;

    /**
     * changed is not stored, and both branches restart with the same fixed mask.
     */
    public StatsReportContent(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String subtitle, int changed, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (variant) {
            case 0:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                    ExtensionReportScreenKt.ReportIconItem(this.icon, this.title, this.subtitle, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                    StatsScreenContentKt.StatsIconItem(this.icon, this.title, this.subtitle, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
