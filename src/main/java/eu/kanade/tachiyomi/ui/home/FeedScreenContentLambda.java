/*
 * Restarts FeedScreen with the model, callback, action and padding it captured. All three classId
 * branches make the same call, so classId does not change the result. The stored changed flags are
 * ORed with 1 before updateChangedFlags; for example, 6 becomes 7.
 */
package eu.kanade.tachiyomi.ui.home;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedScreenContentLambda implements Function2 {
    public final int classId;
    public final FeedScreenModel model;
    public final Function1 callback;
    public final Function0 action;
    public final PaddingValues state;
    /**
     * Flags taken from the original composition. invoke ignores its rawChanged argument and
     * replays this value instead, with bit 0 forced on.
     */
    public final int changed;

    public FeedScreenContentLambda(FeedScreenModel model, Function1 callback, Function0 action, PaddingValues state, int changed, int classId) {
        this.classId = classId;
        this.model = model;
        this.callback = callback;
        this.action = action;
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // The branches are identical, so any new classId falls to the default branch and still
        // renders FeedScreen the same way.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // Argument order must match FeedScreen's parameters: model, callback, action,
                // padding, then Composer and flags.
                FeedScreenKt.FeedScreen(this.model, this.callback, this.action, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                FeedScreenKt.FeedScreen(this.model, this.callback, this.action, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                FeedScreenKt.FeedScreen(this.model, this.callback, this.action, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
