package tachiyomi.domain.library.model

import tachiyomi.domain.anime.model.Anime

/**
 * An anime of the library with how many of its episodes were seen, the category it is listed in
 * (0 for the default category) and the figures the library sorts by.
 */
data class LibraryAnime(
    val anime: Anime,
    val seenCount: Long,
    val category: Long,
    val totalEpisodes: Long,
    val latestUpload: Long,
    val lastSeen: Long,
    val dateAdded: Long,
) {
    val unseenCount: Long
        get() = totalEpisodes - seenCount
}
