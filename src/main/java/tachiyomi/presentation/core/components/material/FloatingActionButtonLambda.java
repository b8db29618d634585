package tachiyomi.presentation.core.components.material;

import app.compose.u_2;

import f2.s_2;

import h0.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import m2.p0_2;

import app.ui2.e6_2;

/**
 * Holds all FloatingActionButton arguments, both flag ints included, so the call can be made again
 * later with a new composer.
 */
public final class FloatingActionButtonLambda implements Function2 {
    public final u_2 text;
    public final u_2 icon;
    public final Function0 onClick;
    public final s_2 modifier;
    public final boolean expanded;
    public final n_2 interactionSource;
    public final p0_2 shape;
    public final long containerColor;
    public final long contentColor;
    public final e6_2 elevation;
    public final int changed;
    public final int defaults;

    public FloatingActionButtonLambda(u_2 text, u_2 icon, Function0 onClick, s_2 modifier, boolean expanded, n_2 interactionSource, p0_2 shape, long containerColor, long contentColor, e6_2 elevation, int changed, int defaults) {
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.expanded = expanded;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        ((Number) obj2).intValue();
        // Only changed gets its lowest bit forced on, so 8 becomes 9; defaults is passed through
        // as given. The int passed to invoke plays no part.
        FloatingActionButtonKt.FloatingActionButton(this.text, this.icon, this.onClick, this.modifier, this.expanded, this.interactionSource, this.shape, this.containerColor, this.contentColor, this.elevation, composer, t1.b_2.v(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
