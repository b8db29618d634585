package eu.kanade.tachiyomi.ui.home;

import app.ui.compose4.i1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedTabContentLambda implements Function2 {
    public final FeedTab tab;
    public final i1 state;
    public final int changed;

    public FeedTabContentLambda(FeedTab tab, i1 state, int changed) {
        this.tab = tab;
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        t1.s_2 composer = (t1.s_2) rawComposer;
        ((Number) rawChanged).intValue();
        // Flags come from the stored changed with its lowest bit set, so 0 becomes 1. rawChanged
        // is only cast to Number.
        int updateChangedFlags = t1.b_2.v(this.changed | 1);
        this.tab.Content(this.state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
