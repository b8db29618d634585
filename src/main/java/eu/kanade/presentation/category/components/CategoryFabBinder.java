package eu.kanade.presentation.category.components;

import eu.kanade.presentation.components.FloatingActionAddButtonKt;

import f2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l0.d0_2;

import t1.Composer;

/**
 * Composable lambda that draws a floating action button with the caller's modifier, where
 * CategoryFabContent passes null.
 */
public final /* synthetic */ class CategoryFabBinder implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ d0_2 listState;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ s_2 modifier;

    /**
     * flags is not stored.
     */
    public CategoryFabBinder(d0_2 listState, Function0 onClick, s_2 modifier, int flags, int variant) {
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
        // FloatingActionAddButton. The incoming changed flags are replaced by t1.b_2.v(1).
        switch (i) {
            case 0:
                {
                    int changed = t1.b_2.v(1);
                    CategoryFloatingActionButtonKt.CategoryFloatingActionButton(this.listState, this.onClick, this.modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = t1.b_2.v(1);
                    FloatingActionAddButtonKt.FloatingActionAddButton(this.listState, this.onClick, this.modifier, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
