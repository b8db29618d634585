/*
 * Packs the captured values of five different composable calls into one Function2 of (Composer,
 * changed Int) and picks the call by caseIndex. Each constructor fixes its index, except the
 * five-argument one, which takes the index from its caller. first and second are untyped slots
 * whose real type depends on the case, and every case reuses flag and count. Case 0 draws text
 * directly and honours the skip check, while the other cases forward to another composable with
 * count | 1 as the changed mask.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.domain.ui.model.AppTheme;
import eu.kanade.presentation.theme.TachiyomiThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.BridgesKt;
import app.compose.DialogBridgesKt;
import app.compose.ThemeColorBridgesKt;

public final class ComponentContentLambda implements Function2 {
    /**
     * 0 draws text, 1 the action button, 2 the selection handle and 3 the theme wrapper; any other
     * value reaches the context-menu branch.
     */
    public final int caseIndex;
    public final Object first;
    public final boolean flag;
    /**
     * In case 0 this is the number shown when flag is true; in every other case it is the mask
     * that is OR'd with 1 before it is forwarded.
     */
    public final int count;
    public final Object second;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0: {
                final String label = (String) this.first;
                final Function0 alphaProvider = (Function0) this.second;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                final int changed = (Integer) p2;
                // When the low two bits of changed equal 2, the caller reports that no parameter
                // changed. shouldExecute may then return false, and the group is skipped so that
                // the previously emitted text stays.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    final boolean flag = this.flag;
                    // Example: with flag true and count 7 the text is "7" at full opacity; with
                    // flag false it is label, at whatever alpha alphaProvider returns during this
                    // composition.
                    final String text = (flag ? String.valueOf(this.count) : label);
                    // Starts from the ambient LocalContentColor and only replaces its alpha, so
                    // the text follows the content color that the surrounding container provides.
                    final long color = DialogBridgesKt.colorValue(composer.consume(androidx.compose.material3.ContentColorKt.getLocalContentColor()));
                    final float alpha = flag ? 1.0F : ((Number) alphaProvider.invoke()).floatValue();
                    BridgesKt.Text(text, null, ThemeColorBridgesKt.withAlpha(color, alpha), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120826);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                final Function0 function0 = (Function0) this.second;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // count is the field, even without the this prefix; OR-ing with 1 sets its lowest
                // bit, so a stored 4 becomes 5 before updateChangedFlags.
                eu.kanade.presentation.anime.AnimeScreenKt.AnimeActionButton(modifier, function0, this.flag, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(count | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                final androidx.compose.ui.text.style.ResolvedTextDirection model = (androidx.compose.ui.text.style.ResolvedTextDirection) this.first;
                final androidx.compose.foundation.text.selection.TextFieldSelectionManager style = (androidx.compose.foundation.text.selection.TextFieldSelectionManager) this.second;
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 0x1);
                // flag goes first here, ahead of the direction and the selection manager.
                androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt.TextFieldSelectionHandle(this.flag, model, style, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                final AppTheme appTheme = (AppTheme) this.first;
                final kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.second;
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                final int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 0x1);
                // content is the Function2 stored in second, so the composable to be wrapped is
                // fixed at construction and runs inside the theme with flag as its second
                // argument.
                TachiyomiThemeKt.TachiyomiTheme(appTheme, this.flag, content, composer3, updateChangedFlags2, 0);
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState state = (androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState) this.first;
                final kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.second;
                final androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                final int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 0x1);
                // The selection state, flag and the stored content lambda all go to
                // ContextMenuArea, with count | 1 as the mask as in cases 1 to 3.
                androidx.compose.foundation.text.ContextMenu_desktopKt.ContextMenuArea(state, this.flag, content, composer4, updateChangedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * Case 0: first is the label shown when flag is false, and second is the alpha provider used
     * in that same situation.
     */
    public ComponentContentLambda(final boolean flag, final int count, final String first, final Function0 second) {
        this.caseIndex = 0;
        this.flag = flag;
        this.count = count;
        this.first = first;
        this.second = second;
    }
    
    /**
     * Used for case 3 and for any index the switch sends to default. first must be an AppTheme for
     * case 3 and a TextFieldSelectionState otherwise, or the cast in invoke throws ClassCastException.
     */
    public ComponentContentLambda(final Object first, final boolean flag, final kotlin.jvm.functions.Function2 second, final int count, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.count = count;
    }
    
    /**
     * Case 1: first is the modifier and second the click action of the action button, and flag is
     * passed as its third argument.
     */
    public ComponentContentLambda(final androidx.compose.ui.Modifier first, final Function0 second, final boolean flag, final int count) {
        this.caseIndex = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.count = count;
    }
    
    /**
     * Case 2: first holds the resolved text direction and second the selection manager.
     */
    public ComponentContentLambda(final boolean flag, final androidx.compose.ui.text.style.ResolvedTextDirection first, final androidx.compose.foundation.text.selection.TextFieldSelectionManager second, final int count) {
        this.caseIndex = 2;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.count = count;
    }
}
