@file:JvmName("AnimeKt")

package tachiyomi.domain.anime.model

import eu.kanade.tachiyomi.animesource.model.SAnime

/**
 * An anime found on a source, not yet in the database: id 0 until it is stored, not a favorite.
 * The source's comma-separated genre text becomes a list of trimmed, non-blank genres.
 */
fun SAnime.toDomainAnime(sourceId: Long): Anime = Anime(
    id = 0L,
    source = sourceId,
    favorite = false,
    url = url,
    title = title,
    author = author,
    genre = genre?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() },
    status = status.toLong(),
    thumbnailUrl = thumbnail_url,
)

/** Same as [toDomainAnime]: the search result of [sourceId] as an anime. */
fun SAnime.toAnime(sourceId: Long): Anime = toDomainAnime(sourceId)
