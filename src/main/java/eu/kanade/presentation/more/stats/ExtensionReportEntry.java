/*
 * Restart lambda for one report row: it keeps the label, detail, value and changed mask from the
 * first call, and when invoked it calls ReportEntryRow with them again.
 */
package eu.kanade.presentation.more.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtensionReportEntry implements Function2 {
    public final String label;
    public final String detail;
    public final long value;
    public final int changed;

    public ExtensionReportEntry(String label, String detail, long value, int changed) {
        this.label = label;
        this.detail = detail;
        this.value = value;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // ORing 1 into the stored mask sets the force bit so the row runs again, while the other
        // bits carry over what the first call recorded about each argument.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ExtensionReportScreenKt.ReportEntryRow(this.label, this.detail, this.value, composer, flags);
        return Unit.INSTANCE;
    }
}
