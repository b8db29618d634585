/*
 * Re-runs PullRefresh with the refreshing and enabled states, refresh callback, modifier,
 * indicator padding and content fixed at construction, for Compose to call with a Composer and an
 * integer. Since the booleans are final, a rerun through this object shows the refreshing state
 * from when it was built.
 */
package tachiyomi.presentation.core.components.material;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PullRefreshLambda implements Function2 {
    public final boolean refreshing;
    public final boolean enabled;
    public final Function0 onRefresh;
    public final Modifier modifier;
    public final PaddingValues indicatorPadding;
    public final Function2 content;
    public final int changed;
    /**
     * Passed on untouched, while changed gets bit zero ORed in; for example, changed 6 becomes 7
     * before updateChangedFlags.
     */
    public final int defaults;

    public PullRefreshLambda(boolean refreshing, boolean enabled, Function0 onRefresh, Modifier modifier, PaddingValues indicatorPadding, Function2 content, int changed, int defaults) {
        this.refreshing = refreshing;
        this.enabled = enabled;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.indicatorPadding = indicatorPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        PullRefreshKt.PullRefresh(this.refreshing, this.enabled, this.onRefresh, this.modifier, this.indicatorPadding, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
