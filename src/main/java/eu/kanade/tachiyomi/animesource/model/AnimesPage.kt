package eu.kanade.tachiyomi.animesource.model

/** One page of a source's anime listing; [hasNextPage] when another page follows. */
data class AnimesPage(val animes: List<SAnime>, val hasNextPage: Boolean = false)
