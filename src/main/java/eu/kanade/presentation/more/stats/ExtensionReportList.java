/*
 * Restart lambda that re-calls ExtensionHealthList with the captured list of extensions and
 * LazyListState. The same LazyListState object is passed on every restart, so the list keeps the
 * scroll state it already holds.
 */
package eu.kanade.presentation.more.stats;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtensionReportList implements Function2 {
    public final List extensions;
    public final LazyListState listState;
    public final int changed;

    public ExtensionReportList(List extensions, LazyListState listState, int changed) {
        this.extensions = extensions;
        this.listState = listState;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The stored mask gets the force bit added: for example, a stored 6 becomes 7, and a
        // stored 7 stays 7.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ExtensionReportScreenKt.ExtensionHealthList(this.extensions, this.listState, composer, flags);
        return Unit.INSTANCE;
    }
}
