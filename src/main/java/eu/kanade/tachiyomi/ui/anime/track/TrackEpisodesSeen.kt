package eu.kanade.tachiyomi.ui.anime.track

import eu.kanade.domain.track.service.TrackPreferences
import eu.kanade.tachiyomi.data.track.TrackerManager
import logcat.LogPriority
import tachiyomi.core.common.util.system.logcat
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.track.repository.TrackRepository
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * After [episodes] of the anime were marked seen, and when the option to do so is on: each
 * logged-in tracker whose entry counts fewer episodes than the highest one seen is brought up to
 * it (a tracker's refusal is logged and leaves its stored entry as it was).
 */
suspend fun updateTrackersOnSeen(
    animeId: Long,
    episodes: List<Episode>,
    preferences: TrackPreferences = Injekt.get(),
    trackerManager: TrackerManager = Injekt.get(),
    trackRepository: TrackRepository = Injekt.get(),
) {
    if (!preferences.autoUpdateTrackOnMarkRead().get()) return
    val latest = episodes.maxOfOrNull { it.episodeNumber }?.takeIf { it > 0 } ?: return
    trackRepository.getTracksByAnimeId(animeId).forEach { track ->
        val tracker = trackerManager.get(track.trackerId)?.takeIf { it.isLoggedIn } ?: return@forEach
        if (track.lastEpisodeSeen >= latest) return@forEach
        try {
            trackRepository.insert(tracker.update(track.copy(lastEpisodeSeen = latest), didWatchEpisode = true))
        } catch (e: Exception) {
            tracker.logcat(LogPriority.ERROR, e)
        }
    }
}
