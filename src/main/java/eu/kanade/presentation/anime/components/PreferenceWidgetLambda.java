/*
 * Wraps four composable calls, each taking a checked boolean and an onClick action, and picks one
 * by caseIndex. Cases 0 and 2 draw a button directly, build its content through
 * rememberComposableLambda, and skip when the mask says nothing changed. Case 1 forwards to
 * SourcesToggleButton and the default branch to AppThemeToggleItem, both with a fixed mask of 1.
 * The two two-argument constructors differ only in parameter order, and that order selects case 0
 * or case 2.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.anime.EnabledContentLambda;
import eu.kanade.presentation.anime.ToggleContentLambda;
import eu.kanade.presentation.browse.SourcesScreenKt;
import eu.kanade.presentation.more.settings.widget.AppThemePreferenceWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PreferenceWidgetLambda implements Function2 {
    /**
     * 0 draws the icon button, 1 the sources toggle and 2 the plain button; any other value draws
     * the theme toggle item.
     */
    public final int caseIndex;
    public final boolean checked;
    public final Function0 onClick;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
            {
                final Composer obj = (Composer)p1;
                final int intValue = (Integer)p2;
                if (obj.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Under its fixed key the content lambda is remembered, so the same object is
                    // reused across recompositions instead of being rebuilt; ToggleContentLambda
                    // receives the checked state.
                    final Function2 content = ComposableLambdaKt.rememberComposableLambda(-358934385, true, new ToggleContentLambda(2, this.checked), obj, 54);
                    // Only onClick and content are supplied; the remaining arguments are passed as
                    // null or false.
                    app.compose.DialogBridgesKt.IconButton(onClick, null, false, null, null, content, obj, 196608, 30);
                }
                else {
                    obj.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1:
            {
                final Composer composer = (Composer)p1;
                ((Number)p2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SourcesScreenKt.SourcesToggleButton(this.checked, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2:
            {
                final Composer obj2 = (Composer)p1;
                final int intValue2 = (Integer)p2;
                if (obj2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    final boolean checked = this.checked;
                    final kotlin.jvm.functions.Function3 content2 = ComposableLambdaKt.rememberComposableLambda(1882921834, true, new EnabledContentLambda(5, checked), obj2, 54);
                    // The button is enabled only while checked is false, so a checked state
                    // disables it; the content lambda also receives checked so it can show that
                    // state.
                    androidx.compose.material3.ButtonKt.Button(onClick, null, !checked, null, null, null, null, null, null, content2, obj2, 805306368, 506);
                }
                else {
                    obj2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
            {
                final Composer composer2 = (Composer)p1;
                ((Number)p2).intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AppThemePreferenceWidgetKt.AppThemeToggleItem(this.checked, onClick, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * changed is not stored; caseIndex chooses the branch, and values other than 0 and 2 lead to
     * the forwarding cases.
     */
    public PreferenceWidgetLambda(final boolean checked, final Function0 onClick, final int changed, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.checked = checked;
        this.onClick = onClick;
    }
    
    /**
     * Swapping the argument order between this constructor and the next switches between case 0
     * and case 2.
     */
    public PreferenceWidgetLambda(final Function0 onClick, final boolean checked) {
        this.caseIndex = 0;
        this.onClick = onClick;
        this.checked = checked;
    }
    
    public PreferenceWidgetLambda(final boolean checked, final Function0 onClick) {
        this.caseIndex = 2;
        this.checked = checked;
        this.onClick = onClick;
    }
}
