/*
 * Runs FeedTab.Content again with the captured padding when its recompose scope restarts,
 * replaying the flags from the first call.
 */
package eu.kanade.tachiyomi.ui.home;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedTabContentLambda implements Function2 {
    public final FeedTab tab;
    public final PaddingValues state;
    public final int changed;

    public FeedTabContentLambda(FeedTab tab, PaddingValues state, int changed) {
        this.tab = tab;
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // ORing with 1 keeps the original flags and sets bit 0. For example, a stored changed of 0
        // sends 1 and 4 sends 5 into updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.tab.Content(this.state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
