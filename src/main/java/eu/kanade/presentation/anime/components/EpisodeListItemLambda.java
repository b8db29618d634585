/*
 * Captures every argument of AnimeEpisodeListItem so that Compose can re-run the item through a
 * (Composer, Int) call. The constructor copies nineteen values into fields and keeps only its last
 * int, as changedFlags. invoke ignores the mask it receives and replays the call with the stored
 * values in constructor order. It passes two masks, one derived from the constant 1 and one from
 * changedFlags.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.library.service.LibraryPreferences;

public final class EpisodeListItemLambda implements Function2 {
    public final String titleText;
    public final String subtitleText;
    public final String summaryText;
    public final String infoText;
    public final boolean isRead;
    public final boolean isSelected;
    public final boolean isDownloaded;
    public final boolean hasBookmark;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final LibraryPreferences.EpisodeSwipeAction startSwipeAction;
    public final LibraryPreferences.EpisodeSwipeAction endSwipeAction;
    public final Function0 onStartSwipe;
    public final Function0 onEndSwipe;
    public final Function1 onSelectChange;
    public final Function1 onDownloadClick;
    /**
     * Boxed Long, so a missing duration can be null and is forwarded unchanged.
     */
    public final Long duration;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Source of the second mask; it comes from the constructor's last int and goes through
     * updateChangedFlags on every invoke.
     */
    public final int changedFlags;
    
    public final Object invoke(Object value, Object changed) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
        ((Number)changed).intValue();
        // The first mask is always built from the constant 1, whatever the caller passed.
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        final int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        AnimeEpisodeListItemKt.AnimeEpisodeListItem(this.titleText, this.subtitleText, this.summaryText, this.infoText, this.isRead, this.isSelected, this.isDownloaded, this.hasBookmark, this.isEnabled, this.onClick, this.onLongClick, this.startSwipeAction, this.endSwipeAction, this.onStartSwipe, this.onEndSwipe, this.onSelectChange, this.onDownloadClick, this.duration, this.modifier, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
    
    /**
     * n is dropped, and n2 becomes changedFlags.
     */
    public EpisodeListItemLambda(final String titleText, final String subtitleText, final String summaryText, final String infoText, final boolean isRead, final boolean isSelected, final boolean isDownloaded, final boolean hasBookmark, final boolean isEnabled, final Function0 onClick, final Function0 onLongClick, final LibraryPreferences.EpisodeSwipeAction startSwipeAction, final LibraryPreferences.EpisodeSwipeAction endSwipeAction, final Function0 onStartSwipe, final Function0 onEndSwipe, final Function1 onSelectChange, final Function1 onDownloadClick, final Long duration, final androidx.compose.ui.Modifier modifier, final int n, final int n2) {
        super();
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.infoText = infoText;
        this.isRead = isRead;
        this.isSelected = isSelected;
        this.isDownloaded = isDownloaded;
        this.hasBookmark = hasBookmark;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.startSwipeAction = startSwipeAction;
        this.endSwipeAction = endSwipeAction;
        this.onStartSwipe = onStartSwipe;
        this.onEndSwipe = onEndSwipe;
        this.onSelectChange = onSelectChange;
        this.onDownloadClick = onDownloadClick;
        this.duration = duration;
        this.modifier = modifier;
        this.changedFlags = n2;
    }
}
