package tachiyomi.data.anime

import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.repository.AnimeRepository

/** The library's anime as stored in the database. */
class AnimeRepositoryImpl(
    private val handler: DatabaseHandler,
) : AnimeRepository
