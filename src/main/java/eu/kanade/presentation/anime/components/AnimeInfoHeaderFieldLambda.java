/*
 * Replays an AnimeInfoHeader call with values captured at construction, as a function of a
 * Composer and an Integer.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.anime.model.Anime;

public final class AnimeInfoHeaderFieldLambda implements Function2 {
    public final boolean isExpanded;
    public final float alpha;
    public final Anime anime;
    public final Double score;
    public final String title;
    public final boolean isFavorite;
    public final Function0 onClick;
    public final Function2 content;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The trailing int is accepted but not stored, so it has no effect on the replayed call.
     */
    public AnimeInfoHeaderFieldLambda(boolean isExpanded, float alpha, Anime anime, Double score, String title, boolean isFavorite, Function0 onClick, Function2 content, androidx.compose.ui.Modifier modifier, int i) {
        this.isExpanded = isExpanded;
        this.alpha = alpha;
        this.anime = anime;
        this.score = score;
        this.title = title;
        this.isFavorite = isFavorite;
        this.onClick = onClick;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The changed mask is a fixed constant run through updateChangedFlags. It comes neither
        // from construction nor from the incoming Integer, so every replay reports the same
        // parameter state.
        AnimeInfoHeaderKt.AnimeInfoHeader(this.isExpanded, this.alpha, this.anime, this.score, this.title, this.isFavorite, this.onClick, this.content, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(221191));
        return Unit.INSTANCE;
    }
}
