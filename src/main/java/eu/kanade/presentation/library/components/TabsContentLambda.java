/*
 * Holds everything a library page needs, fixed when the object is built, and on each call forwards
 * it to LibraryPage with the page index. The index comes from the second argument and the Composer
 * from the third, so whoever calls it must keep that order.
 */
package eu.kanade.presentation.library.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import eu.kanade.core.preference.PreferenceMutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A library pager page (LibraryTabsLambda's): called with the pager scope, the page index, a
 * Composer and changed flags, it draws that page's list (LibraryPage) from the captures.
 */
public final class TabsContentLambda implements Function4 {
    /**
     * Every field is final and set only by the constructor. A change to any input needs a new
     * instance; an existing one keeps drawing with its old values.
     */
    public final Function1 getLibraryForPage;
    public final String searchQuery;
    public final boolean hasActiveFilters;
    public final PaddingValues contentPadding;
    public final Function0 onGlobalSearchClicked;
    public final Function1 getDisplayMode;
    /**
     * The column count arrives as a plain int already worked out, so this object does not follow
     * later orientation changes.
     */
    public final int columns;
    public final List selectedAnime;
    public final Function1 onClickAnime;
    public final Function1 onLongClickAnime;
    public final Function1 getShowUnviewedBadge;
    public final PreferenceMutableState preference;

    /**
     * Stores each argument as given. Nothing is checked, so null callbacks or lists fail only when
     * LibraryPage uses them.
     */
    public TabsContentLambda(Function1 getLibraryForPage, String searchQuery, boolean hasActiveFilters, PaddingValues contentPadding, Function0 onGlobalSearchClicked, Function1 getDisplayMode, int columns, List selectedAnime, Function1 onClickAnime, Function1 onLongClickAnime, Function1 getShowUnviewedBadge, PreferenceMutableState preference) {
        this.getLibraryForPage = getLibraryForPage;
        this.searchQuery = searchQuery;
        this.hasActiveFilters = hasActiveFilters;
        this.contentPadding = contentPadding;
        this.onGlobalSearchClicked = onGlobalSearchClicked;
        this.getDisplayMode = getDisplayMode;
        this.columns = columns;
        this.selectedAnime = selectedAnime;
        this.onClickAnime = onClickAnime;
        this.onLongClickAnime = onLongClickAnime;
        this.getShowUnviewedBadge = getShowUnviewedBadge;
        this.preference = preference;
    }

    @Override
    public final Object invoke(Object scope, Object p2, Object p3, Object p4) {
        // The page index arrives boxed. Casting to Number and calling intValue unboxes it, and
        // anything else makes the cast throw.
        int page = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        // The trailing zero ints mark no argument as known-unchanged or defaulted, so LibraryPage
        // weighs every argument itself on each call.
        LibraryPagerKt.LibraryPage(page, this.contentPadding, this.hasActiveFilters, this.selectedAnime, this.searchQuery, this.onGlobalSearchClicked, this.getDisplayMode, this.columns, this.getLibraryForPage, this.onClickAnime, this.onLongClickAnime, this.getShowUnviewedBadge, composer, 0, 0);
        // Returns Kotlin's Unit because Function4 returns an Object, and Kotlin callers of a
        // Unit-typed function expect that value.
        return Unit.INSTANCE;
    }
}
