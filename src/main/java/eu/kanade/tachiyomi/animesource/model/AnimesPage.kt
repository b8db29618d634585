package eu.kanade.tachiyomi.animesource.model

/** One page of a source's anime listing. */
data class AnimesPage(val animes: List<SAnime>)
