/*
 * Replays one of two screen calls, ComingUpdatesScreen or NewUpdateScreen, with the same captured
 * title, text, three action callbacks and changed flags. The kind fixed at construction picks the
 * screen each time invoke runs. Both branches take the composer from the first argument and derive
 * the changed value the same way.
 */
package app.ui.more;

import eu.kanade.presentation.more.ComingUpdatesScreenKt;
import eu.kanade.presentation.more.NewUpdateScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UpdateScreenSwitch implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final String title;
    public final String text;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    /**
     * kind is the last constructor parameter even though it is the first field, so callers pass
     * the screen selector after changedFlags.
     */
    public UpdateScreenSwitch(String title, String text, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.text = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Each branch requires the second argument to be a non-null Integer and ignores its value. The
     * changed value is updateChangedFlags(changedFlags | 1), so a captured 4 becomes 5 before the
     * update.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind 0 restarts the coming-updates screen, any other value the new-update screen
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComingUpdatesScreenKt.ComingUpdatesScreen(this.title, this.text, this.firstAction, this.secondAction, this.thirdAction, composer, changed);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, such as 1 or -1, lands here. An unexpected selector
            // therefore shows NewUpdateScreen instead of failing.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NewUpdateScreenKt.NewUpdateScreen(this.title, this.text, this.firstAction, this.secondAction, this.thirdAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
