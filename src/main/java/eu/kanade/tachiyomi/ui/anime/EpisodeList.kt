package eu.kanade.tachiyomi.ui.anime

import tachiyomi.domain.episode.model.Episode

/** The rows of an anime's episode list. */
sealed interface EpisodeList {

    /** One episode and whether it is selected. */
    data class Item(
        val episode: Episode,
        val selected: Boolean = false,
    ) : EpisodeList {
        val id: Long get() = episode.id
    }
}
