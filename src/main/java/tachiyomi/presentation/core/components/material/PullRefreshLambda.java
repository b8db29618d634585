package tachiyomi.presentation.core.components.material;

import app.compose.u_2;

import f2.s_2;

import app.ui.compose4.i1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the PullRefresh arguments, both flag ints included, so the call can be made again later
 * with a new composer.
 */
public final class PullRefreshLambda implements Function2 {
    public final boolean refreshing;
    public final boolean enabled;
    public final Function0 onRefresh;
    public final s_2 modifier;
    public final i1 indicatorPadding;
    public final u_2 content;
    public final int changed;
    public final int defaults;

    public PullRefreshLambda(boolean refreshing, boolean enabled, Function0 onRefresh, s_2 modifier, i1 indicatorPadding, u_2 content, int changed, int defaults) {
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
        t1.s_2 composer = (t1.s_2) obj;
        ((Number) obj2).intValue();
        // changed gets its lowest bit forced on, so 0 becomes 1, while defaults passes through as
        // given; the int passed to invoke plays no part.
        PullRefreshKt.PullRefresh(this.refreshing, this.enabled, this.onRefresh, this.modifier, this.indicatorPadding, this.content, composer, t1.b_2.v(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
