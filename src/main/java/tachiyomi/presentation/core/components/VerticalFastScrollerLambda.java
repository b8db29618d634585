package tachiyomi.presentation.core.components;

import app.ui.compose4.i1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every VerticalFastScroller argument so the same call can be made again later with whatever
 * composer is supplied then.
 */
public final class VerticalFastScrollerLambda implements Function2 {
    public final m0.a0_2 state;
    public final m0.c_2 columns;
    public final j0.i_2 arrangement;
    public final i1 contentPadding;
    public final f2.s_2 modifier;
    public final Function0 thumbAllowed;
    public final long thumbColor;
    public final b2.u_2 content;
    public final int changed;

    public VerticalFastScrollerLambda(m0.a0_2 state, m0.c_2 columns, j0.i_2 arrangement, i1 contentPadding, f2.s_2 modifier, Function0 thumbAllowed, long thumbColor, b2.u_2 content, int changed) {
        this.state = state;
        this.columns = columns;
        this.arrangement = arrangement;
        this.contentPadding = contentPadding;
        this.modifier = modifier;
        this.thumbAllowed = thumbAllowed;
        this.thumbColor = thumbColor;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        ((Number) obj2).intValue();
        // The int passed to invoke is read and ignored; the stored flags are used instead, with
        // the lowest bit forced on, so 4 becomes 5.
        VerticalFastScrollerKt.VerticalFastScroller(this.state, this.columns, this.arrangement, this.contentPadding, this.modifier, this.thumbAllowed, this.thumbColor, this.content, composer, t1.b_2.v(this.changed | 1));
        return Unit.INSTANCE;
    }
}
