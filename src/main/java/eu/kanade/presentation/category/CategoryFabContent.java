/*
 * Holds a list state and a click callback and acts as a composable body taking a composer and
 * changed flags, drawing one of two floating action buttons picked by a stored variant number.
 * Variants 0 and 1 draw CategoryFloatingActionButton, and 2 or any other value draws
 * FloatingActionAddButton. Each branch passes a null modifier and 0 as its own changed flags.
 */
package eu.kanade.presentation.category;

import eu.kanade.presentation.category.components.CategoryFloatingActionButtonKt;
import eu.kanade.presentation.components.FloatingActionAddButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.Composer;

public final /* synthetic */ class CategoryFabContent implements Function2 {
    /**
     * Fixed at construction and read on every invoke, so one instance always draws the same
     * button.
     */
    public final /* synthetic */ int variant;
    public final /* synthetic */ LazyListState listState;
    public final /* synthetic */ Function0 onClick;

    public /* synthetic */ CategoryFabContent(LazyListState listState, Function0 onClick, int variant) {
        this.variant = variant;
        this.listState = listState;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        LazyListState listState = this.listState;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                // Only the low two bits of the changed flags decide whether parameters changed:
                // with changed = 2 the test (2 & 3) != 2 is false and the composer may skip, while
                // changed = 0 or 1 makes it true and forces drawing; bit 0 is handed on as the
                // second argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    CategoryFloatingActionButtonKt.CategoryFloatingActionButton(listState, this.onClick, null, composer, 0);
                } else {
                    // When the body is not run, the composer must jump past this group so the
                    // button drawn earlier stays in the slot table unchanged.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    CategoryFloatingActionButtonKt.CategoryFloatingActionButton(listState, this.onClick, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Same skip test as the first two cases, but the add button is drawn for
                    // variant 2 and for every other value.
                    FloatingActionAddButtonKt.FloatingActionAddButton(listState, this.onClick, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    FloatingActionAddButtonKt.FloatingActionAddButton(listState, this.onClick, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
