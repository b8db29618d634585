package eu.kanade.tachiyomi.data.track

/**
 * A tracker that Settings → Tracking can refresh by itself (SettingsTrackerAction's tracker
 * branch). Neither MyAnimeList nor Simkl is one.
 */
interface EnhancedTracker {
    fun refreshEnhanced()
}
