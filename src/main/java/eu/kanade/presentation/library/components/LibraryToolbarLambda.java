/*
 * Captures the arguments of one LibraryToolbar call and replays it when invoked with a Composer.
 * Fourteen values go through unchanged and in constructor order: the filter state, the selected
 * count, the title, eight click callbacks, the search query with its change handler, and the
 * scroll behaviour.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.TopAppBarScrollBehavior;

public final class LibraryToolbarLambda implements Function2 {
    public final boolean hasActiveFilters;
    public final int selectedCount;
    public final LibraryToolbarTitle title;
    public final Function0 onClickFilter;
    public final Function0 onToggleSelectionMode;
    public final Function0 onClickUnselectAll;
    public final Function0 onClickSelectAll;
    public final Function0 onClickInvertSelection;
    public final Function0 onDelete;
    public final Function0 onMoveToCategory;
    public final Function0 onComplete;
    public final String searchQuery;
    public final Function1 onSearchQueryChange;
    public final TopAppBarScrollBehavior scrollBehavior;

    /**
     * The trailing changed argument is kept in no field, so it has no effect on later calls.
     */
    public LibraryToolbarLambda(boolean hasActiveFilters, int selectedCount, LibraryToolbarTitle title, Function0 onClickFilter, Function0 onToggleSelectionMode, Function0 onClickUnselectAll, Function0 onClickSelectAll, Function0 onClickInvertSelection, Function0 onDelete, Function0 onMoveToCategory, Function0 onComplete, String searchQuery, Function1 onSearchQueryChange, TopAppBarScrollBehavior scrollBehavior, int changed) {
        this.hasActiveFilters = hasActiveFilters;
        this.selectedCount = selectedCount;
        this.title = title;
        this.onClickFilter = onClickFilter;
        this.onToggleSelectionMode = onToggleSelectionMode;
        this.onClickUnselectAll = onClickUnselectAll;
        this.onClickSelectAll = onClickSelectAll;
        this.onClickInvertSelection = onClickInvertSelection;
        this.onDelete = onDelete;
        this.onMoveToCategory = onMoveToCategory;
        this.onComplete = onComplete;
        this.searchQuery = searchQuery;
        this.onSearchQueryChange = onSearchQueryChange;
        this.scrollBehavior = scrollBehavior;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // The flags are always updateChangedFlags(1) and the final argument is always 0, so every
        // replay of an instance passes the same flags.
        LibraryToolbarKt.LibraryToolbar(this.hasActiveFilters, this.selectedCount, this.title, this.onClickFilter, this.onToggleSelectionMode, this.onClickUnselectAll, this.onClickSelectAll, this.onClickInvertSelection, this.onDelete, this.onMoveToCategory, this.onComplete, this.searchQuery, this.onSearchQueryChange, this.scrollBehavior, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
