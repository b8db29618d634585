/*
 * Holds the arguments of one FeedManageContent call so Compose can run that call again when its
 * recompose scope restarts. Each invoke passes every stored value back unchanged, together with
 * the Composer it receives.
 */
package eu.kanade.tachiyomi.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedManageContentLambda implements Function2 {
    /**
     * All ten fields are final and set once in the constructor, so every restart reuses the same
     * texts, option flags, callbacks and modifier that the first call had.
     */
    public final String primaryText;
    public final String secondaryText;
    public final boolean firstOption;
    public final boolean secondOption;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;
    public final Function0 onFifthAction;
    public final Modifier modifier;

    // The trailing int is not stored; the content is always restarted with flags 1.
    public FeedManageContentLambda(String primaryText, String secondaryText, boolean firstOption, boolean secondOption,
            Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction,
            Function0 onFifthAction, Modifier modifier, int unused) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // The Composer must come first because FeedManageContent takes it as its second-to-last
        // argument.
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // The rawChanged value is unboxed and then dropped. Only the constant 1 goes through
        // updateChangedFlags, which the runtime may adjust before FeedManageContent sees it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FeedManageScreenKt.FeedManageContent(this.primaryText, this.secondaryText, this.firstOption, this.secondOption,
                this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction,
                this.modifier, composer, updateChangedFlags);
        // Function2 must return an object, so Unit.INSTANCE stands for the Kotlin Unit result.
        return Unit.INSTANCE;
    }
}
