/*
 * Captures every argument of one MoreScreen call and replays it when invoked with a Compose
 * Composer and an Integer. The arguments are an action callback, two checked states each paired
 * with its change callback, a NavStyle and a row of item click callbacks. The constructor copies
 * its arguments into final fields, and invoke passes them back in the same order, followed by the
 * composer and two changed values built from constants.
 */
package app.ui.more;

import eu.kanade.domain.ui.model.NavStyle;
import eu.kanade.presentation.more.MoreScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MoreScreenContent implements Function2 {
    public final Function0 onAction;
    public final boolean firstChecked;
    public final Function1 onFirstCheckedChange;
    public final boolean secondChecked;
    public final Function1 onSecondCheckedChange;
    public final NavStyle navStyle;
    public final Function0 onFirstItemClick;
    public final Function0 onSecondItemClick;
    public final Function0 onThirdItemClick;
    public final Function0 onFourthItemClick;
    public final Function0 onFifthItemClick;
    public final Function0 onSixthItemClick;
    public final Function0 onSeventhItemClick;
    public final Function0 onEighthItemClick;

    /**
     * The callback parameters share the type Function0, so swapping two of them here or in the
     * MoreScreen call would still compile but attach a click to the wrong item. Keep the order
     * aligned with MoreScreen.
     */
    public MoreScreenContent(Function0 onAction, boolean firstChecked, Function1 onFirstCheckedChange, boolean secondChecked, Function1 onSecondCheckedChange, NavStyle navStyle, Function0 onFirstItemClick, Function0 onSecondItemClick, Function0 onThirdItemClick, Function0 onFourthItemClick, Function0 onFifthItemClick, Function0 onSixthItemClick, Function0 onSeventhItemClick, Function0 onEighthItemClick, int unusedFlags) {
        this.onAction = onAction;
        this.firstChecked = firstChecked;
        this.onFirstCheckedChange = onFirstCheckedChange;
        this.secondChecked = secondChecked;
        this.onSecondCheckedChange = onSecondCheckedChange;
        this.navStyle = navStyle;
        this.onFirstItemClick = onFirstItemClick;
        this.onSecondItemClick = onSecondItemClick;
        this.onThirdItemClick = onThirdItemClick;
        this.onFourthItemClick = onFourthItemClick;
        this.onFifthItemClick = onFifthItemClick;
        this.onSixthItemClick = onSixthItemClick;
        this.onSeventhItemClick = onSeventhItemClick;
        this.onEighthItemClick = onEighthItemClick;
    }

    /**
     * The first argument is cast to Composer. The second must be a non-null Integer, and its value
     * is ignored.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Both changed values come from constants on every call: updateChangedFlags(1) for the
        // first and updateChangedFlags(0) for the trailing one. Nothing the caller passes changes
        // them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        MoreScreenKt.MoreScreen(this.onAction, this.firstChecked, this.onFirstCheckedChange, this.secondChecked, this.onSecondCheckedChange, this.navStyle, this.onFirstItemClick, this.onSecondItemClick, this.onThirdItemClick, this.onFourthItemClick, this.onFifthItemClick, this.onSixthItemClick, this.onSeventhItemClick, this.onEighthItemClick, composer, changed, RecomposeScopeImplKt.updateChangedFlags(0));
        return Unit.INSTANCE;
    }
}
