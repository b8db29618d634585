package tachiyomi.domain.anime.interactor

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.domain.track.interactor.GetTracks

/**
 * Calculates user's genre/studio affinity based on their Anime library and ratings.
 */
class CalculateUserAffinity(
    private val getLibraryAnime: GetLibraryAnime,
    private val getTracks: GetTracks,
    private val preferences: LibraryPreferences,
) {
    suspend fun await() {
        val now = System.currentTimeMillis()
        val lastUpdate = preferences.preferenceStore.getLong("last_affinity_update", 0L).get()

        // Recalculate at most once a day
        if (now - lastUpdate < 24 * 60 * 60 * 1000) return

        val library = getLibraryAnime.await()
        // An empty library returns before the timestamp is saved, so the next call tries again.
        if (library.isEmpty()) return

        val tracks = getTracks.await()
        val tracksByAnimeId = tracks.groupBy { it.animeId }

        val affinityMap = mutableMapOf<String, Float>()

        library.forEach { item ->
            val anime = item.anime
            val animeTracks = tracksByAnimeId[anime.id] ?: emptyList()
            
            // Calculate a "rating" factor. Default to 5.0 (neutral) if there are no positive scores.
            val userRating = animeTracks
                .mapNotNull { if (it.score > 0.0) it.score else null }
                .average()
                .takeIf { !it.isNaN() } ?: 5.0
            
            // 6 of 12 episodes finished gives a progress of 0.5.
            val progress = if (item.totalEpisodes > 0) {
                item.seenCount.toFloat() / item.totalEpisodes
            } else if (item.lastSeen > 0) {
                0.5f // Partial credit when the episode count is unknown
            } else {
                0f
            }

            // Weight = (Rating - Neutral) * Progress
            val weight = (userRating.toFloat() - 5.0f) * progress

            // Genres
            anime.genre?.forEach { genre ->
                val g = genre.trim().lowercase()
                affinityMap[g] = (affinityMap[g] ?: 0f) + weight
            }

            // Studio/Author
            anime.author?.split(",")?.forEach { studio ->
                val s = studio.trim().lowercase()
                // The "studio:" prefix keeps a studio from sharing a key with a genre of the same
                // name. Weight 1.5 adds 2.25 here.
                affinityMap["studio:$s"] = (affinityMap["studio:$s"] ?: 0f) + weight * 1.5f // Boost studio weight slightly
            }
        }

        // Save to preferences as JSON
        val json = Json.encodeToString(affinityMap)
        preferences.preferenceStore.getString("user_affinity_map", "{}").set(json)
        // The timestamp is written after the map, so a failure while computing or saving leaves
        // the next call free to retry.
        preferences.preferenceStore.getLong("last_affinity_update", 0L).set(now)
    }

    companion object
}
