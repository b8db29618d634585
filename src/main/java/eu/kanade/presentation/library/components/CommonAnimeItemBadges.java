/*
 * Every field is set once in the constructor, and each invoke passes the stored values on in the
 * same order, so each replay repeats the same grid item. The number given to invoke is read and
 * discarded. The flags handed to AnimeGridItem come from the stored changed value instead.
 */
package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tachiyomi.domain.anime.model.AnimeCover;

/**
 * Holds the arguments of one AnimeGridItem call, so it can be replayed with only a androidx.compose.runtime.Composer and a
 * number.
 */
public final class CommonAnimeItemBadges implements Function2 {
    public final boolean selected;
    public final String title;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int titleMaxLines;
    public final AnimeCover cover;
    public final float coverAlpha;
    public final Function3 coverBadgeStart;
    public final Function3 coverBadgeEnd;
    public final Function0 onActionClick;
    /**
     * The flag word of the saved call. Invoke sets bit 0 and runs it through updateChangedFlags,
     * so a stored 4 goes in as 5.
     */
    public final int changed;
    /**
     * Passed to AnimeGridItem untouched, as the last argument after the flags.
     */
    public final int defaults;

    public CommonAnimeItemBadges(boolean selected, String title, Function0 onClick, Function0 onLongClick, int titleMaxLines, AnimeCover cover, float coverAlpha, Function3 coverBadgeStart, Function3 coverBadgeEnd, Function0 onActionClick, int changed, int defaults) {
        this.selected = selected;
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.titleMaxLines = titleMaxLines;
        this.cover = cover;
        this.coverAlpha = coverAlpha;
        this.coverBadgeStart = coverBadgeStart;
        this.coverBadgeEnd = coverBadgeEnd;
        this.onActionClick = onActionClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        CommonAnimeItemKt.AnimeGridItem(this.selected, this.title, this.onClick, this.onLongClick, this.titleMaxLines, this.cover, this.coverAlpha, this.coverBadgeStart, this.coverBadgeEnd, this.onActionClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
