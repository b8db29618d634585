/*
 * Keeps the list of checkbox states and the callbacks of a category selection dialog, and replays
 * them as a composable body taking a composer and changed flags, so CategorySelectionDialog can be
 * drawn again with the same inputs. Both variants make the identical call, so the variant number
 * does not change what appears.
 */
package eu.kanade.presentation.category.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final /* synthetic */ class CategoryDialogBinder implements Function2 {
    public final /* synthetic */ int variant;
    /**
     * Passed unchanged to the dialog as its list of checkbox states, one per category.
     */
    public final /* synthetic */ kotlinx.collections.immutable.ImmutableList states;
    public final /* synthetic */ Function0 primaryAction;
    public final /* synthetic */ Function0 secondaryAction;
    /**
     * Takes two arguments, handed to the dialog as its confirm callback.
     */
    public final /* synthetic */ Function2 onConfirm;

    /**
     * flags is not stored. The dialog always receives androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), whatever the caller passes.
     */
    public CategoryDialogBinder(kotlinx.collections.immutable.ImmutableList states, Function0 primaryAction, Function0 secondaryAction, Function2 onConfirm, int flags, int variant) {
        this.variant = variant;
        this.states = states;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The unboxed changed value above is not used by either branch.
        switch (this.variant) {
            case 0:
                {
                    // The dialog's flags come only from updateChangedFlags(1), so it never
                    // inherits this caller's record of which parameters changed.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CategoryDialogsKt.CategorySelectionDialog(this.states, this.primaryAction, this.secondaryAction, this.onConfirm, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CategoryDialogsKt.CategorySelectionDialog(this.states, this.primaryAction, this.secondaryAction, this.onConfirm, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
