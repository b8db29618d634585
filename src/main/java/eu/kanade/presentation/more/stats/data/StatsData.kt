package eu.kanade.presentation.more.stats.data

/**
 * The figures of the statistics screen, one class per section.
 */
sealed interface StatsData {

    /** Library size and what has been watched of it. */
    data class AnimeOverview(
        val libraryAnimeCount: Int,
        val completedAnimeCount: Int,
        val totalWatchTime: Long,
        /** Library anime bound to a logged-in tracker. */
        val trackedAnimeCount: Int = 0,
    ) : StatsData

    /** Episode counts over the library. */
    data class EpisodeDetails(
        val totalEpisodeCount: Int,
        val seenEpisodeCount: Int,
        val bookmarkedEpisodeCount: Int,
    ) : StatsData

    /**
     * When and how steadily episodes are watched. consistencyScore is episodes watched per week
     * over the last four weeks.
     */
    data class WatchHabits(
        val preferredTime: String,
        val consistencyScore: Double,
        val peakFocusTime: String?,
        val dominantSeriesTitle: String?,
    ) : StatsData

    /** Library titles per source, most used first. */
    data class ExtensionUsage(
        val topExtensions: List<ExtensionCount>,
    ) : StatsData {
        data class ExtensionCount(
            val extensionName: String,
            val lang: String?,
            val count: Int,
        )
    }

    /** Genres with how many library titles carry them, most frequent first. */
    data class GenreAffinity(
        val sortedGenres: List<Pair<String, Int>>,
    ) : StatsData

    /** How many titles got each score from 1 to 10. */
    data class ScoreDistribution(
        val distribution: Map<Int, Int>,
        val totalRated: Int,
    ) : StatsData

    /** Library titles by watch progress. */
    data class StatusBreakdown(
        val completed: Int,
        val ongoing: Int,
        val dropped: Int,
        val onHold: Int,
        val planned: Int,
    ) : StatsData
}
