package eu.kanade.tachiyomi.animesource

import eu.kanade.tachiyomi.animesource.model.SAnime

/** A place anime come from. */
interface AnimeSource {
    val id: Long
    val name: String
    val lang: String

    /** The anime with its details filled in by the source. */
    suspend fun getAnimeDetails(anime: SAnime): SAnime
}
