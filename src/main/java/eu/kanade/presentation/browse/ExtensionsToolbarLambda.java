/*
 * Stores the arguments of one of two toolbar calls and replays that call when invoked with a
 * composer. The constructor taking an ExtensionsScreenModel.State sets kind 0, which calls
 * ExtensionsToolbar. The constructor taking an AnimeSource sets kind 1, which calls
 * BrowseSourceToolbar. Several fields are declared as plain Function so they can hold a Function1
 * in kind 0 and a Function0 in kind 1, and each branch casts them back.
 */
package eu.kanade.presentation.browse;

import eu.kanade.presentation.browse.components.BrowseSourceToolbarKt;
import eu.kanade.tachiyomi.animesource.AnimeSource;
import eu.kanade.tachiyomi.ui.browse.extension.ExtensionsScreenModel;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.library.model.LibraryDisplayMode;

public final class ExtensionsToolbarLambda implements Function2 {
    public final int kind;
    public final Object first;
    /**
     * first is the State or the AnimeSource, and second is a PaddingValues in kind 0 or a
     * LibraryDisplayMode in kind 1.
     */
    public final Object second;
    public final String query;
    public final Function1 onQueryChange;
    /**
     * The field names match kind 0. In kind 1, onSortClick holds a Function1, and onFilter,
     * onSelect, onRefresh, onDisplay and onAction hold Function0 values placed where
     * BrowseSourceToolbar expects them.
     */
    public final Function1 onSearchClick;
    public final Function1 onSortClick;
    public final Function onFilter;
    public final Function onSelect;
    public final Function onRefresh;
    public final Function onDisplay;
    public final Function onAction;
    public final Function0 onBack;
    public final Function0 onSettings;
    /**
     * changed is the only flags word kept; kind 1's constructor drops its second int argument.
     */
    public final int changed;

    public ExtensionsToolbarLambda(ExtensionsScreenModel.State state, PaddingValues displayMode, String query, Function1 onQueryChange, Function1 onSearchClick, Function1 onSortClick, Function1 onFilter, Function1 onSelect, Function1 onRefresh, Function1 onDisplay, Function1 onAction, Function0 onBack, Function0 onSettings, int i) {
        this.kind = 0;
        this.first = state;
        this.second = displayMode;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.onSearchClick = onSearchClick;
        this.onSortClick = onSortClick;
        this.onFilter = onFilter;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onDisplay = onDisplay;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.changed = i;
    }

    /**
     * Storage order differs from parameter order: function13 goes to onSortClick, and function0
     * and function02 go to onBack and onSettings. Follow the assignments, not the parameter list,
     * when changing the call.
     */
    public ExtensionsToolbarLambda(String str, Function1 function1, AnimeSource animeSource, LibraryDisplayMode libraryDisplayMode, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function13, Function0 function05, Function0 function06, Function0 function07, int i, int i2) {
        this.kind = 1;
        this.query = str;
        this.onQueryChange = function1;
        this.first = animeSource;
        this.second = libraryDisplayMode;
        this.onSearchClick = function12;
        this.onBack = function0;
        this.onSettings = function02;
        this.onFilter = function03;
        this.onSelect = function04;
        this.onSortClick = function13;
        this.onRefresh = function05;
        this.onDisplay = function06;
        this.onAction = function07;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                // changedObj is unboxed only to check its type. Example: a changed of 4 reaches
                // updateChangedFlags as 5, and the second flags word here is 0.
                Composer $composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // changed has its lowest bit forced on before updateChangedFlags receives it.
                ExtensionsScreenKt.ExtensionsToolbar((ExtensionsScreenModel.State) this.first, (PaddingValues) this.second, this.query, this.onQueryChange, this.onSearchClick, this.onSortClick, (Function1) this.onFilter, (Function1) this.onSelect, (Function1) this.onRefresh, (Function1) this.onDisplay, (Function1) this.onAction, this.onBack, this.onSettings, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            default:
                // Same unboxing as kind 0; the value from the caller never reaches
                // BrowseSourceToolbar.
                Composer $composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // BrowseSourceToolbar has 13 parameters: changed (lowest bit forced on) is its first
                // flags word, and the second is the constant 1.
                BrowseSourceToolbarKt.BrowseSourceToolbar(this.query, this.onQueryChange, (AnimeSource) this.first, (LibraryDisplayMode) this.second, this.onSearchClick, this.onBack, this.onSettings, (Function0) this.onFilter, (Function0) this.onSelect, this.onSortClick, (Function0) this.onRefresh, (Function0) this.onDisplay, (Function0) this.onAction, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
