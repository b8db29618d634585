/*
 * Replays either a QualitySheet or a ScreenshotSheet call from one class. Each constructor fixes
 * kind and stores its arguments in shared, loosely typed fields, and invoke casts them back
 * according to kind. The constructor taking a String and Function1 values sets kind 1, and the one
 * taking Lists and Pairs sets kind 0. Both branches set Compose's force bit on the stored changed
 * flags before calling.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentComposable implements Function2 {
    // 0: quality sheet, otherwise: screenshot sheet
    public final int kind;
    public final boolean $firstFlag;
    /**
     * $firstValue through $fourthValue hold different types for each kind: Lists and Pairs for
     * kind 0, and a String plus three Function1 values for kind 1. Read them only through the
     * matching casts in invoke.
     */
    public final Object $firstValue;
    public final Object $secondValue;
    public final Object $thirdValue;
    public final Function1 $onSelect;
    public final Function2 $onAction;
    public final Object $fourthValue;
    public final Function0 $onDismiss;
    public final boolean $secondFlag;
    public final Modifier $modifier;
    public final int $changed;

    /**
     * This is the screenshot-sheet constructor: the String goes into $firstValue and the three
     * extra Function1 arguments go into $secondValue, $thirdValue and $fourthValue.
     */
    public SheetContentComposable(boolean z, boolean z2, Function1 function1, String str, Function1 function12, Function1 function13, Function1 function14, Function2 function2, Function0 function0, Modifier modifier, int i) {
        this.kind = 1;
        this.$firstFlag = z;
        this.$secondFlag = z2;
        this.$onSelect = function1;
        this.$firstValue = str;
        this.$secondValue = function12;
        this.$thirdValue = function13;
        this.$fourthValue = function14;
        this.$onAction = function2;
        this.$onDismiss = function0;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        int changed = this.$changed;
        switch (i) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // These casts succeed because the kind 0 constructor stored two Lists and two
                // Pairs in these slots; $firstFlag comes first here, and $secondFlag sits just
                // before the modifier.
                QualitySheetKt.QualitySheet(this.$firstFlag, (List) this.$firstValue, (List) this.$secondValue, (Pair) this.$thirdValue, this.$onSelect, this.$onAction, (Pair) this.$fourthValue, this.$onDismiss, this.$secondFlag, this.$modifier, composer, i2);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Here the two flags come first, followed by the select callback and the String,
                // in the same order the kind 1 constructor received them.
                ScreenshotSheetKt.ScreenshotSheet(this.$firstFlag, this.$secondFlag, this.$onSelect, (String) this.$firstValue, (Function1) this.$secondValue, (Function1) this.$thirdValue, (Function1) this.$fourthValue, this.$onAction, this.$onDismiss, this.$modifier, composer2, i3);
                return Unit.INSTANCE;
        }
    }

    public SheetContentComposable(boolean z, List list, List list2, Pair pair, Function1 function1, Function2 function2, Pair pair2, Function0 function0, boolean z2, Modifier modifier, int i) {
        this.kind = 0;
        this.$firstFlag = z;
        this.$firstValue = list;
        this.$secondValue = list2;
        this.$thirdValue = pair;
        this.$onSelect = function1;
        this.$onAction = function2;
        this.$fourthValue = pair2;
        this.$onDismiss = function0;
        this.$secondFlag = z2;
        this.$modifier = modifier;
        this.$changed = i;
    }
}
