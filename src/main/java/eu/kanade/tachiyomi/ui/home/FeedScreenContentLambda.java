package eu.kanade.tachiyomi.ui.home;

import app.ui.compose4.i1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * All three classId cases make the same FeedScreen call, so classId has no effect here.
 */
public final class FeedScreenContentLambda implements Function2 {
    public final int classId;
    public final FeedScreenModel model;
    public final Function1 callback;
    public final Function0 action;
    public final i1 state;
    public final int changed;

    public FeedScreenContentLambda(FeedScreenModel model, Function1 callback, Function0 action, i1 state, int changed, int classId) {
        this.classId = classId;
        this.model = model;
        this.callback = callback;
        this.action = action;
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.classId) {
            case 0: {
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                // The stored changed value gets its lowest bit set before it is passed on: 6
                // becomes 7 and 7 stays 7. The incoming rawChanged is only cast.
                FeedScreenKt.FeedScreen(this.model, this.callback, this.action, this.state, composer, t1.b_2.v(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                FeedScreenKt.FeedScreen(this.model, this.callback, this.action, this.state, composer, t1.b_2.v(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                t1.s_2 composer = (t1.s_2) rawComposer;
                ((Number) rawChanged).intValue();
                FeedScreenKt.FeedScreen(this.model, this.callback, this.action, this.state, composer, t1.b_2.v(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
