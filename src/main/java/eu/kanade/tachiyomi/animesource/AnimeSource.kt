package eu.kanade.tachiyomi.animesource

import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video

/** A place anime come from. */
interface AnimeSource {
    val id: Long
    val name: String
    val lang: String

    /** The anime with its details filled in by the source. */
    suspend fun getAnimeDetails(anime: SAnime): SAnime

    /** The anime's episodes, newest first; a source that lists none has none. */
    suspend fun getEpisodeList(anime: SAnime): List<SEpisode> = emptyList()

    /** The videos an episode can be played from. */
    suspend fun getVideoList(episode: SEpisode): List<Video> = emptyList()
}
