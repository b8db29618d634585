package tachiyomi.domain.library.model

import tachiyomi.domain.anime.model.Anime

/** An anime of the library with how many of its episodes were seen. */
data class LibraryAnime(
    val anime: Anime,
    val seenCount: Long,
)
