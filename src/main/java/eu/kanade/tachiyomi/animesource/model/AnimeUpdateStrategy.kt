package eu.kanade.tachiyomi.animesource.model

/**
 * Whether a library update fetches an entry every time or only until it has been fetched once.
 * Stored in the animes table by ordinal.
 */
enum class AnimeUpdateStrategy {
    ALWAYS_UPDATE,
    ONLY_FETCH_ONCE,
}
