package eu.kanade.tachiyomi.ui.anime.track

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.tachiyomi.data.track.TrackerManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import tachiyomi.domain.track.repository.TrackRepository
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The anime's track sheet over the details screen: its own navigator, starting on the tracker
 * list; the pages it opens go back to that list, and a press outside closes the sheet.
 */
@Composable
fun TrackSheet(animeId: Long, animeTitle: String, onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(shape = RoundedCornerShape(16.dp), modifier = Modifier.fillMaxWidth(0.95f)) {
            Navigator(TrackInfoDialogHomeScreen(animeId, animeTitle))
        }
    }
}

/** How many logged-in trackers hold the anime, again on every change. */
fun trackingCount(
    animeId: Long,
    trackRepository: TrackRepository = Injekt.get(),
    trackerManager: TrackerManager = Injekt.get(),
): Flow<Int> = combine(trackRepository.getTracksByAnimeIdAsFlow(animeId), trackerManager.loggedInTrackersFlow()) { tracks, trackers ->
    tracks.count { track -> trackers.any { it.id == track.trackerId } }
}

/** The anime's entry on the first logged-in tracker that holds it (null when none does), on every change. */
fun boundTrackItem(
    animeId: Long,
    trackRepository: TrackRepository = Injekt.get(),
    trackerManager: TrackerManager = Injekt.get(),
): Flow<TrackItem?> = combine(trackRepository.getTracksByAnimeIdAsFlow(animeId), trackerManager.loggedInTrackersFlow()) { tracks, trackers ->
    trackers.firstNotNullOfOrNull { tracker -> tracks.find { it.trackerId == tracker.id }?.let { TrackItem(it, tracker) } }
}
