package eu.kanade.tachiyomi.ui.anime

import kotlinx.collections.immutable.ImmutableList
import tachiyomi.domain.anime.model.Anime

/** One row of suggestions under an anime's episodes; [type] orders the rows. */
data class SuggestionSection(
    val title: String,
    val items: ImmutableList<Anime>,
    val type: Type,
) {
    enum class Type {
        /** Seasons and sequels of the same series. */
        Franchise,

        /** Titles like this one's. */
        Similarity,

        /** Found by this anime's genres. */
        Tag,

        /** What the source recommends. */
        Source,

        /** By the same studio or author. */
        Author,
    }
}
