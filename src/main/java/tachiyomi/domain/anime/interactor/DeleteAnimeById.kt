/*
 * Only exposes a public AnimeRepository and declares no methods of its own.
 */
package tachiyomi.domain.anime.interactor

import tachiyomi.domain.anime.repository.AnimeRepository

class DeleteAnimeById(
    val animeRepository: AnimeRepository,
)
