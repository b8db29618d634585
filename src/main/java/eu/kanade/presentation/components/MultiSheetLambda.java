/*
 * Replays one of four composable calls, picked by variant: TabbedDialog, BasePreferenceWidget,
 * AudioTracksSheet or MarkdownTable. Their arguments are held in six untyped slots and two ints.
 * Each constructor places arguments into different slots, and each branch of invoke casts the
 * slots back in the layout its constructor used. A slot holding the wrong type therefore fails
 * with ClassCastException only when invoke runs. The composer comes from invoke's first argument,
 * and the second is ignored.
 */
package eu.kanade.presentation.components;

import eu.kanade.presentation.more.settings.widget.BasePreferenceWidgetKt;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.AudioTracksSheetKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

import androidx.compose.ui.text.TextStyle;

public final class MultiSheetLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final Object secondArg;
    /**
     * firstInt and secondInt change meaning with variant. For 0, 1 and the default branch they are
     * the change mask and the defaults bitmask. For variant 2, firstInt is the selected track
     * index and secondInt is the change mask.
     */
    public final int firstInt;
    public final Object fourthArg;
    public final Object firstArg;
    public final Object fifthArg;
    public final Object thirdArg;
    public final int secondInt;
    public final Function sixthArg;

    /**
     * Builds variant 2 for AudioTracksSheet. tracks goes to secondArg, the Function1 to fourthArg,
     * and the three Function0 callbacks to firstArg, fifthArg and sixthArg in order. The modifier
     * goes to thirdArg.
     */
    public MultiSheetLambda(kotlinx.collections.immutable.ImmutableList tracks, int selectedIndex, Function1 function1, Function0 function0, Function0 function02, Function0 function03, androidx.compose.ui.Modifier modifier, int changed) {
        variant = 2;
        secondArg = tracks;
        firstInt = selectedIndex;
        fourthArg = function1;
        firstArg = function0;
        fifthArg = function02;
        sixthArg = function03;
        thirdArg = modifier;
        secondInt = changed;
    }

    /**
     * General constructor that takes variant as its last argument. A value of 0 routes invoke to
     * TabbedDialog, and any value other than 0, 1 or 2 routes to MarkdownTable. The Function6 is
     * stored in sixthArg.
     */
    public MultiSheetLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg, Function6 function6, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = function6;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Builds variant 1 for BasePreferenceWidget. The String lands in secondArg and the Function0
     * in firstArg, matching the casts in case 1.
     */
    public MultiSheetLambda(androidx.compose.ui.Modifier modifier, String str, Function3 function3, Function2 function2, Function0 function0, Function2 function22, int changed, int defaults) {
        this.variant = 1;
        this.thirdArg = modifier;
        this.secondArg = str;
        this.fourthArg = function3;
        this.fifthArg = function2;
        this.firstArg = function0;
        this.sixthArg = function22;
        this.firstInt = changed;
        this.secondInt = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function0 function0 = (Function0) this.firstArg;
                kotlinx.collections.immutable.ImmutableList tabTitles = (kotlinx.collections.immutable.ImmutableList) this.secondArg;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.thirdArg;
                Function4 function4 = (Function4) this.fourthArg;
                androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState) this.fifthArg;
                Function3 content = (Function3) this.sixthArg;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // firstInt | 1 forces the lowest bit of the change mask before updateChangedFlags,
                // so 4 becomes 5. secondInt is passed unchanged as the defaults mask.
                TabbedDialogKt.TabbedDialog(function0, tabTitles, modifier, function4, pagerState, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) this.thirdArg;
                String str = (String) this.secondArg;
                Function3 function3 = (Function3) this.fourthArg;
                Function2 function2 = (Function2) this.fifthArg;
                Function0 function02 = (Function0) this.firstArg;
                Function2 function22 = (Function2) this.sixthArg;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                BasePreferenceWidgetKt.BasePreferenceWidget(modifier2, str, function3, function2, function02, function22, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 2:
                kotlinx.collections.immutable.ImmutableList tracks = (kotlinx.collections.immutable.ImmutableList) this.secondArg;
                Function1 function12 = (Function1) this.fourthArg;
                Function0 function03 = (Function0) this.firstArg;
                Function0 function04 = (Function0) this.fifthArg;
                Function0 function05 = (Function0) this.sixthArg;
                androidx.compose.ui.Modifier modifier3 = (androidx.compose.ui.Modifier) this.thirdArg;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                // Unlike the other branches, firstInt is passed as a plain argument (the selected
                // index) and secondInt | 1 supplies the change mask. No defaults mask is passed.
                AudioTracksSheetKt.AudioTracksSheet(tracks, this.firstInt, function12, function03, function04, function05, modifier3, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 lands here, so the slots must hold a String, a
            // TreeNode, a TextStyle, an AnnotatorSettings and two Function6 values.
            default:
                String str2 = (String) this.firstArg;
                tree.TreeNode node = (tree.TreeNode) this.secondArg;
                TextStyle style = (TextStyle) this.thirdArg;
                com.mikepenz.markdown.compose.AnnotatorSettings options = (com.mikepenz.markdown.compose.AnnotatorSettings) this.fourthArg;
                Function6 function6 = (Function6) this.fifthArg;
                Function6 function62 = (Function6) this.sixthArg;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                // The two Function6 slots are forwarded in slot order, fifthArg before sixthArg,
                // and firstInt | 1 feeds updateChangedFlags as in the other branches.
                com.mikepenz.markdown.compose.MarkdownTableKt.MarkdownTable(str2, node, style, options, function6, function62, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
        }
    }
}
