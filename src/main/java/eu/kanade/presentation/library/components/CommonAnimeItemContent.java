/*
 * Ten saved fields go to AnimeListItem in constructor order, followed by the composer, the
 * recomputed flags and defaults. Nothing changes between calls, so every invoke repeats the same
 * list item.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.anime.model.AnimeCover;

/**
 * Holds the arguments of one AnimeListItem call so the call can be made later as a two-argument
 * function of a androidx.compose.runtime.Composer and a number.
 */
public final class CommonAnimeItemContent implements Function2 {
    public final boolean selected;
    public final String title;
    public final AnimeCover cover;
    public final float coverAlpha;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final kotlin.jvm.functions.Function3 badge;
    public final Function0 onActionClick;
    public final int entries;
    public final int containerHeight;
    /**
     * The only field that is not passed on as stored; invoke derives the flags from it.
     */
    public final int changed;
    public final int defaults;

    public CommonAnimeItemContent(boolean selected, String title, AnimeCover cover, float coverAlpha, Function0 onClick, Function0 onLongClick, kotlin.jvm.functions.Function3 badge, Function0 onActionClick, int entries, int containerHeight, int changed, int defaults) {
        this.selected = selected;
        this.title = title;
        this.cover = cover;
        this.coverAlpha = coverAlpha;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.badge = badge;
        this.onActionClick = onActionClick;
        this.entries = entries;
        this.containerHeight = containerHeight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is set before updateChangedFlags, so a stored changed of 0 goes in as 1 and a
        // stored 6 as 7.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CommonAnimeItemKt.AnimeListItem(this.selected, this.title, this.cover, this.coverAlpha, this.onClick, this.onLongClick, this.badge, this.onActionClick, this.entries, this.containerHeight, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
