package tachiyomi.presentation.core.components.material;

import app.compose.u_2;

import f2.s_2;

import app.ui.compose4.c2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the NavigationRail arguments so the call can be made again later with a new composer.
 */
public final class NavigationRailLambda implements Function2 {
    public final s_2 modifier;
    public final long containerColor;
    public final long contentColor;
    public final c2_2 windowInsets;
    public final u_2 content;

    public NavigationRailLambda(s_2 modifier, long containerColor, long contentColor, c2_2 windowInsets, u_2 content, int changed) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.windowInsets = windowInsets;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        ((Number) obj2).intValue();
        // As with the navigation bar, the fixed 196609 is passed regardless of the flags given to
        // the constructor or to invoke.
        NavigationRailKt.NavigationRail(this.modifier, this.containerColor, this.contentColor, this.windowInsets, this.content, composer, t1.b_2.v(196609));
        return Unit.INSTANCE;
    }
}
