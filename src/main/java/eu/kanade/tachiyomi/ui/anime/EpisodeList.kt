package eu.kanade.tachiyomi.ui.anime

import eu.kanade.tachiyomi.data.download.model.Download
import tachiyomi.domain.episode.model.Episode

/** The rows of an anime's episode list. */
sealed interface EpisodeList {

    /** One episode, whether it is selected, and its download's state and progress (percent). */
    data class Item(
        val episode: Episode,
        val selected: Boolean = false,
        val downloadState: Download.State = Download.State.NOT_DOWNLOADED,
        val downloadProgress: Int = 0,
    ) : EpisodeList {
        val id: Long get() = episode.id
    }
}
