package tachiyomi.domain.anime.repository

/**
 * Store of the library's anime, handed to the anime interactors.
 */
interface AnimeRepository
