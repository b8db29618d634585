/*
 * Stores the arguments of AnimeInfoDetails and replays that call when invoked with a composer and
 * a changed mask, so the details block can be recomposed on its own.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoHeaderPreviewLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String thumbnailUrl;
    /**
     * A two-argument callback, forwarded as is, rather than a no-argument click action.
     */
    public final Function2 onClick;
    public final long duration;
    /**
     * Boxed Double, so an absent rating can be passed as null.
     */
    public final Double rating;
    public final String genre;
    public final boolean isFavorite;
    public final a4.k modifier;
    public final int changedFlags;
    
    public final Object invoke(Object value, Object changed) {
        final t1.s_2 composer = (t1.s_2)value;
        ((Number)changed).intValue();
        // The incoming mask is ignored; instead the constructor's int is reused with its lowest
        // bit set, so a stored 6 becomes 7.
        final int updateChangedFlags = t1.b_2.v(this.changedFlags | 0x1);
        // The arguments follow the constructor's parameter order, with duration placed right after
        // thumbnailUrl.
        AnimeInfoHeaderKt.AnimeInfoDetails(this.title,   subtitle,thumbnailUrl,duration,rating,genre,this.isFavorite,onClick,modifier,
                 composer,updateChangedFlags);
        return Unit.INSTANCE;
    }
    
    public InfoHeaderPreviewLambda(final String title, final String subtitle, final String thumbnailUrl, final long duration, final Double rating, final String genre, final boolean isFavorite, final Function2 onClick, final a4.k modifier, final int n) {
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
        this.rating = rating;
        this.genre = genre;
        this.isFavorite = isFavorite;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = n;
    }
}
