/*
 * Stores a list state, click callback and modifier and replays them as a composable body that
 * draws one of two floating action buttons. Unlike the other binders, it forwards the stored
 * modifier rather than null, so a caller's layout settings reach the button.
 */
package eu.kanade.presentation.category.components;

import eu.kanade.presentation.components.FloatingActionAddButtonKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.Composer;

public final /* synthetic */ class CategoryFabBinder implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ LazyListState listState;
    public final /* synthetic */ Function0 onClick;
    /**
     * May be whatever the caller supplied; it is passed through to the button without change.
     */
    public final /* synthetic */ Modifier modifier;

    /**
     * flags is not stored; variant alone decides the branch.
     */
    public CategoryFabBinder(LazyListState listState, Function0 onClick, Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.listState = listState;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Variant 0 draws CategoryFloatingActionButton, and every other value draws
        // FloatingActionAddButton. The incoming changed flags are replaced by androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
        switch (i) {
            case 0:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CategoryFloatingActionButtonKt.CategoryFloatingActionButton(this.listState, this.onClick, this.modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    FloatingActionAddButtonKt.FloatingActionAddButton(this.listState, this.onClick, this.modifier, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
