package tachiyomi.domain.anime.model

/**
 * One season of a series as the details screen's "Series Seasons" row shows it: a stored anime
 * that [tachiyomi.domain.anime.interactor.DiscoverSeasons] found, or the open anime itself
 * ([current]).
 */
data class Season(
    val anime: Anime,
    val current: Boolean,
)
