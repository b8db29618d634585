/*
 * Acts as the confirm action of a checkbox dialog: it always closes the dialog first by calling
 * onDismissRequest, then reads the current selection state and reports the outcome through
 * onConfirm. Variant 0 treats the selection as a list of category checkbox states and reports two
 * lists of category ids, chosen and unchosen. Any other variant treats the selection as a list of
 * plain checkbox states and reports two booleans, for the first and second entries.
 */
package eu.kanade.presentation.category.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import tachiyomi.core.common.preference.CheckboxState;
import tachiyomi.domain.category.model.Category;

public final /* synthetic */ class CategorySelectionAction implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Function0 onDismissRequest;
    public final /* synthetic */ Function2 onConfirm;
    /**
     * Read only when the action runs, so the values reported are those at click time, not at
     * construction.
     */
    public final /* synthetic */ MutableState selection;

    public /* synthetic */ CategorySelectionAction(Function0 onDismissRequest, Function2 onConfirm, MutableState selection, int variant) {
        this.variant = variant;
        this.onDismissRequest = onDismissRequest;
        this.onConfirm = onConfirm;
        this.selection = selection;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Dismissal happens before the selection is read, so onConfirm runs after the
                // dialog has been asked to close.
                this.onDismissRequest.invoke();
                Iterable states = (kotlinx.collections.immutable.ImmutableList) this.selection.getValue();
                ArrayList checkedStates = new ArrayList();
                Iterator checkedFilter = states.iterator();
                while (true) {
                    boolean matches = false;
                    if (!checkedFilter.hasNext()) {
                        break;
                    }
                    Object next = checkedFilter.next();
                    CheckboxState state = (CheckboxState) next;
                    // Both plain Checked and tri-state Include count as chosen; a state of any
                    // other type is left out of this list.
                    if (state instanceof CheckboxState.State.Checked
                            || state instanceof CheckboxState.TriState.Include) {
                        matches = true;
                    }
                    if (matches) {
                        checkedStates.add(next);
                    }
                }
                // Presized to the number of chosen states. Example: Checked(5), None(7),
                // Include(9) gives checked ids [5, 9].
                ArrayList checkedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(checkedStates, 10));
                Iterator checkedIterator = checkedStates.iterator();
                while (checkedIterator.hasNext()) {
                    checkedIds.add(Long.valueOf(((Category) ((CheckboxState) checkedIterator.next()).getValue()).id));
                }
                // Read again for the second pass; with the example above the unchecked ids become
                // [7], and a state that is neither None kind nor chosen appears in neither list.
                Iterable currentStates = (kotlinx.collections.immutable.ImmutableList) this.selection.getValue();
                ArrayList uncheckedStates = new ArrayList();
                Iterator uncheckedFilter = currentStates.iterator();
                while (true) {
                    boolean matches = false;
                    if (!uncheckedFilter.hasNext()) {
                        break;
                    }
                    Object next = uncheckedFilter.next();
                    CheckboxState state = (CheckboxState) next;
                    if (state instanceof CheckboxState.State.None
                            || state instanceof CheckboxState.TriState.None) {
                        matches = true;
                    }
                    if (matches) {
                        uncheckedStates.add(next);
                    }
                }
                ArrayList uncheckedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(uncheckedStates, 10));
                Iterator uncheckedIterator = uncheckedStates.iterator();
                while (uncheckedIterator.hasNext()) {
                    uncheckedIds.add(Long.valueOf(((Category) ((CheckboxState) uncheckedIterator.next()).getValue()).id));
                }
                // First argument is the chosen ids, second the unchosen ids, both as Long lists in
                // selection order.
                this.onConfirm.invoke(checkedIds, uncheckedIds);
                return Unit.INSTANCE;
            default:
                this.onDismissRequest.invoke();
                // Index 0 is read without a size check, so an empty selection throws here, after
                // the dialog was already dismissed.
                boolean firstChecked = ((CheckboxState.State) ((List) this.selection.getValue()).get(0)) instanceof CheckboxState.State.Checked;
                List values = (List) this.selection.getValue();
                // A missing second entry counts as unchecked: a selection of [Checked] reports
                // (true, false).
                boolean secondChecked = (1 < values.size() ? (CheckboxState.State) values.get(1) : new CheckboxState.State.None(0)) instanceof CheckboxState.State.Checked;
                this.onConfirm.invoke(Boolean.valueOf(firstChecked), Boolean.valueOf(secondChecked));
                return Unit.INSTANCE;
        }
    }
}
