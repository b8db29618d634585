/*
 * Stores the whole argument list of one LibraryContent call and replays it when invoked with a
 * Composer. Two lists, the title, the content padding, two booleans and twelve callbacks go
 * through in constructor order. The number given to invoke is ignored, and the flags come from the
 * stored changed with bit 0 set.
 */
package eu.kanade.presentation.library.components;

import androidx.compose.foundation.layout.PaddingValues;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LibraryContentLambda implements Function2 {
    public final List items;
    public final String title;
    public final List cards;
    public final PaddingValues contentPadding;
    public final Function0 onAdd;
    public final boolean refreshing;
    public final boolean selectionMode;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onToggleSelection;
    public final Function1 onTitleChange;
    public final Function1 onCardClick;
    public final Function1 onCardLongClick;
    public final Function0 onRefresh;
    public final Function1 onCategorySelect;
    public final Function1 onPageChange;
    public final Function1 onQueryChange;
    public final Function1 onDismiss;
    /**
     * The flag word of the saved call, and the only field not passed on as is.
     */
    public final int changed;

    public LibraryContentLambda(List items, String title, List cards, PaddingValues contentPadding, Function0 onAdd, boolean refreshing, boolean selectionMode, Function1 onItemClick, Function1 onItemLongClick, Function1 onToggleSelection, Function1 onTitleChange, Function1 onCardClick, Function1 onCardLongClick, Function0 onRefresh, Function1 onCategorySelect, Function1 onPageChange, Function1 onQueryChange, Function1 onDismiss, int changed) {
        this.items = items;
        this.title = title;
        this.cards = cards;
        this.contentPadding = contentPadding;
        this.onAdd = onAdd;
        this.refreshing = refreshing;
        this.selectionMode = selectionMode;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onToggleSelection = onToggleSelection;
        this.onTitleChange = onTitleChange;
        this.onCardClick = onCardClick;
        this.onCardLongClick = onCardLongClick;
        this.onRefresh = onRefresh;
        this.onCategorySelect = onCategorySelect;
        this.onPageChange = onPageChange;
        this.onQueryChange = onQueryChange;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // A stored changed of 4 reaches updateChangedFlags as 5. The final argument is a fixed 0
        // rather than a stored defaults value, unlike the grid and list item classes.
        LibraryContentKt.LibraryContent(this.items, this.title, this.cards, this.contentPadding, this.onAdd, this.refreshing, this.selectionMode, this.onItemClick, this.onItemLongClick, this.onToggleSelection, this.onTitleChange, this.onCardClick, this.onCardLongClick, this.onRefresh, this.onCategorySelect, this.onPageChange, this.onQueryChange, this.onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
