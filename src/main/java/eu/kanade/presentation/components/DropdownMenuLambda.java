package eu.kanade.presentation.components;

import app.compat.c3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of one DropdownMenu call, so the same call can be repeated later with a
 * composer.
 */
public final class DropdownMenuLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onDismissRequest;
    public final f2.s_2 modifier;
    public final long offset;
    public final c3_2 scrollState;
    public final i4.b0_2 properties;
    public final b2.u_2 content;
    public final int changed;
    public final int defaults;

    public DropdownMenuLambda(boolean expanded, Function0 onDismissRequest, f2.s_2 modifier, long offset, c3_2 scrollState, i4.b0_2 properties, b2.u_2 content, int changed, int defaults) {
        this.expanded = expanded;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.offset = offset;
        this.scrollState = scrollState;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t1.s_2 composer = (t1.s_2) obj;
        // Only the lowest bit of the stored changed flags is forced on, so 6 becomes 7; defaults
        // is passed through unchanged.
        DropdownMenuKt.DropdownMenu(this.expanded, this.onDismissRequest, this.modifier, this.offset, this.scrollState, this.properties, this.content, composer, t1.b_2.v(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
