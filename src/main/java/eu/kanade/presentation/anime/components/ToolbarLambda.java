/*
 * Stores every argument of AnimeToolbar so that Compose can re-run it as a (Composer, Int)
 * function. The constructor copies the values and the last two ints. invoke ignores the incoming
 * mask and calls AnimeToolbar in the constructor's order. It passes three masks:
 * updateChangedFlags of 1, updateChangedFlags of changedFlags, and changedFlags2 as it is.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2
{
    public final String title;
    /**
     * Passed between onMore and onRefresh, the same position in which the constructor receives it.
     */
    public final int selectedCount;
    public final Function0 onBack;
    public final boolean isEnabled;
    public final Function0 onSearch;
    public final Function0 onFilter;
    public final Function0 onSort;
    public final Function1 onTabChange;
    public final Function0 onSelectAll;
    public final Function0 onInvertSelection;
    public final Function0 onDownload;
    public final Function0 onMarkRead;
    public final Function0 onDelete;
    public final Function0 onMore;
    public final Function0 onRefresh;
    public final Function0 onSettings;
    /**
     * Despite its name this holds a Modifier and is forwarded as one.
     */
    public final androidx.compose.ui.Modifier scrollBehavior;
    public final Function0 onClose;
    public final int changedFlags;
    public final int changedFlags2;
    
    public Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        ((Number)o2).intValue();
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Only this middle mask comes from the caller's stored flags; the first is built from the
        // constant 1.
        final int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        AnimeToolbarKt.AnimeToolbar(title,   onBack,isEnabled,   onSearch, onFilter, onSort,   onTabChange,onSelectAll,onInvertSelection,onDownload,   onMarkRead,   onDelete, onMore, selectedCount,onRefresh,onSettings,scrollBehavior,
               onClose,composer,updateChangedFlags, updateChangedFlags2, this.changedFlags2);
        return Unit.INSTANCE;
    }
    
    /**
     * changed is not stored; only the last two ints survive, as changedFlags and changedFlags2.
     */
    public ToolbarLambda(final String title, final Function0 onBack, final boolean isEnabled, final Function0 onSearch, final Function0 onFilter, final Function0 onSort, final Function1 onTabChange, final Function0 onSelectAll, final Function0 onInvertSelection, final Function0 onDownload, final Function0 onMarkRead, final Function0 onDelete, final Function0 onMore, final int selectedCount, final Function0 onRefresh, final Function0 onSettings, final androidx.compose.ui.Modifier scrollBehavior, final Function0 onClose, final int changed, final int changedFlags, final int changedFlags2) {
        this.title = title;
        this.onBack = onBack;
        this.isEnabled = isEnabled;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onTabChange = onTabChange;
        this.onSelectAll = onSelectAll;
        this.onInvertSelection = onInvertSelection;
        this.onDownload = onDownload;
        this.onMarkRead = onMarkRead;
        this.onDelete = onDelete;
        this.onMore = onMore;
        this.selectedCount = selectedCount;
        this.onRefresh = onRefresh;
        this.onSettings = onSettings;
        this.scrollBehavior = scrollBehavior;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
