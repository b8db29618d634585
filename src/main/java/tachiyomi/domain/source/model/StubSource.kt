package tachiyomi.domain.source.model

import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video

/**
 * Stands for a source whose extension is not installed: it keeps the id, language and name that
 * were stored, and can fetch nothing.
 */
class StubSource(
    override val id: Long,
    override val lang: String,
    override val name: String,
) : AnimeSource {

    override suspend fun getAnimeDetails(anime: SAnime): SAnime =
        throw IllegalStateException("Source not installed: $name ($id)")

    override suspend fun getEpisodeList(anime: SAnime): List<SEpisode> =
        throw IllegalStateException("Source not installed: $name ($id)")

    override suspend fun getVideoList(episode: SEpisode): List<Video> =
        throw IllegalStateException("Source not installed: $name ($id)")

    override fun toString(): String = if (name.isNotBlank()) "$name (${lang.uppercase()})" else id.toString()
}
