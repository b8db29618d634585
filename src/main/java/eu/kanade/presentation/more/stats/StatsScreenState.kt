package eu.kanade.presentation.more.stats

import eu.kanade.presentation.more.stats.data.StatsData

sealed interface StatsScreenState {

    data object Loading : StatsScreenState

    /**
     * The figures of the anime library. aiAnalysis is null until an analysis has produced text;
     * isAnalyzing is true while one runs.
     */
    data class SuccessAnime(
        val overview: StatsData.AnimeOverview,
        val episodes: StatsData.EpisodeDetails,
        val statusBreakdown: StatsData.StatusBreakdown,
        val watchHabits: StatsData.WatchHabits,
        val genreAffinity: StatsData.GenreAffinity,
        val extensionUsage: StatsData.ExtensionUsage,
        val aiAnalysis: String? = null,
        val isAnalyzing: Boolean = false,
    ) : StatsScreenState
}
