/*
 * Holds every argument of one BrowseSourceScreen call so the composition can run that call again
 * with a fresh Composer. The constructor only stores values, and invoke is the only place they are
 * read. invoke forwards them in constructor order, with the composer and three flag words added at
 * the end. The three int fields are those flag words rather than screen data.
 */
package eu.kanade.presentation.browse;

import eu.kanade.tachiyomi.animesource.AnimeSource;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.library.model.LibraryDisplayMode;

public final class BrowseSourceScreenLambda implements Function2 {
    public final AnimeSource source;
    /**
     * screenState holds a List, browseState a GridCells, listState a SnackbarHostState and
     * scrollState a PaddingValues; the names do not match these types, so trace each field by its
     * position in the BrowseSourceScreen call.
     */
    public final List screenState;
    public final GridCells browseState;
    public final int columns;
    public final LibraryDisplayMode displayMode;
    public final SnackbarHostState listState;
    public final PaddingValues scrollState;
    public final Function0 onBack;
    public final Function0 onSearch;
    public final Function0 onFilter;
    public final Function1 onSourceClick;
    public final Function1 onMangaClick;
    public final List items;
    public final Set selectedIds;
    public final Function1 onSelect;
    public final int temp0_changed;
    public final int temp2_changed;
    public final int temp3_changed;

    /**
     * The constructor copies each argument into the field of the same name and makes no checks, so
     * null values reach BrowseSourceScreen just as they were given.
     */
    public BrowseSourceScreenLambda(AnimeSource source, List screenState, GridCells browseState, int columns,
                                    LibraryDisplayMode displayMode, SnackbarHostState listState, PaddingValues scrollState,
                                    Function0 onBack, Function0 onSearch, Function0 onFilter,
                                    Function1 onSourceClick, Function1 onMangaClick, List items,
                                    Set selectedIds, Function1 onSelect,
                                    int temp0_changed, int temp2_changed, int temp3_changed) {
        this.source = source;
        this.screenState = screenState;
        this.browseState = browseState;
        this.columns = columns;
        this.displayMode = displayMode;
        this.listState = listState;
        this.scrollState = scrollState;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSourceClick = onSourceClick;
        this.onMangaClick = onMangaClick;
        this.items = items;
        this.selectedIds = selectedIds;
        this.onSelect = onSelect;
        this.temp0_changed = temp0_changed;
        this.temp2_changed = temp2_changed;
        this.temp3_changed = temp3_changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The changed value from the caller is unboxed and then dropped. It must be a non-null
        // Integer or the unboxing throws, but it has no effect on the flags passed below.
        Composer $composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();

        // Only temp0_changed has its lowest bit forced on, so 4 becomes 5. temp2_changed goes
        // through updateChangedFlags as it is, and temp3_changed is passed raw. Keep the argument order
        // matching BrowseSourceScreen, because neighbouring parameters share types: three
        // Function0 and three Function1.
        BrowseSourceScreenKt.BrowseSourceScreen(source, screenState, browseState, columns, displayMode, listState, scrollState, onBack, onSearch, onFilter, onSourceClick, onMangaClick, items, selectedIds, onSelect, $composer, RecomposeScopeImplKt.updateChangedFlags(this.temp0_changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.temp2_changed), temp3_changed);
        // invoke always returns Unit.INSTANCE, since Function2 must produce a result.
        return Unit.INSTANCE;
    }
}
