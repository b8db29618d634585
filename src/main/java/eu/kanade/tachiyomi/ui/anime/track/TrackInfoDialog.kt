/*
 * The track sheet's pages for one anime: a home list pairing each logged-in tracker with the
 * anime's stored entry, selector pages that change the entry's status, episodes, score or dates, a
 * search page that binds a picked result, and a page that removes an entry. The home model keeps
 * its list live by combining the repository's flow of entries with the flow of logged-in trackers,
 * and it refreshes each stored entry from its tracker once when it is created. Each selector page
 * looks up its tracker by id through a SelectorModel and sends the changed entry through
 * updateTrack. It then pops at once, and the sent work outlives the page. Failures are logged;
 * most are also shown as a toast through showError, while the home refresh puts them in its
 * state's error.
 */
package eu.kanade.tachiyomi.ui.anime.track

import android.app.Application
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.track.BaseSelector
import eu.kanade.presentation.track.MapSelectorDialog
import eu.kanade.presentation.track.TrackDateSelector
import eu.kanade.presentation.track.ListSelector
import eu.kanade.presentation.track.TrackInfoDialogHome
import eu.kanade.presentation.track.TrackScoreSelector
import eu.kanade.presentation.track.TrackerSearch
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.data.track.Tracker
import eu.kanade.tachiyomi.data.track.TrackerManager
import eu.kanade.tachiyomi.data.track.model.TrackSearch
import java.text.DateFormat
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import tachiyomi.core.common.i18n.stringResource as contextString
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.core.common.util.system.logcat
import tachiyomi.domain.episode.interactor.GetEpisodesByAnimeId
import tachiyomi.domain.track.model.Track
import tachiyomi.domain.track.repository.TrackRepository
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** A logged-in tracker and the anime's entry on it (null while unbound). */
data class TrackItem(val track: Track?, val tracker: Tracker)

/**
 * Sends [track] to its tracker and stores what the tracker then holds. Runs to its end even when
 * the page that asked for it closes; a failure is shown as a toast.
 */
internal fun ScreenModel.updateTrack(tracker: Tracker, track: Track) {
    /**
     * Passing NonCancellable makes it the launched job's parent in place of the scope's job, so
     * cancelling screenModelScope when the page closes does not stop the tracker call or the
     * insert. The selector pages pop right after calling this, so the work would otherwise be cut
     * short.
     */
    screenModelScope.launch(NonCancellable + Dispatchers.IO) {
        try {
            // The insert runs only after update returns. If update throws, nothing is stored and
            // the stored entry stays as it was.
            Injekt.get<TrackRepository>().insert(tracker.update(track))
        } catch (e: Exception) {
            logcat(LogPriority.ERROR, e)
            showError(e)
        }
    }
}

/**
 * Switches to the main thread, where the toast is shown, and uses the Application rather than a
 * screen's context, so it still works after the page that failed is gone. A null message shows as
 * "null" after the prefix.
 */
internal suspend fun showError(e: Throwable) = withContext(Dispatchers.Main) {
    val app = Injekt.get<Application>()
    Toast.makeText(app, app.contextString(MR.strings.track_error) + ": " + e.message, Toast.LENGTH_LONG).show()
}

/** The track sheet's first page, over the anime's entries on the logged-in trackers. */
class TrackInfoDialogHomeScreen(
    private val animeId: Long,
    private val animeTitle: String,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { Model(animeId) }
        val state by screenModel.state.collectAsState()
        // Remembered once per composition and set to UTC rather than the device zone, so a stored
        // millisecond value always shows as the same calendar day.
        val dateFormat = remember { DateFormat.getDateInstance(DateFormat.MEDIUM).apply { timeZone = TimeZone.getTimeZone("UTC") } }
        // Every callback but onNewSearch reads it.track with !!, so they expect an item that has
        // an entry. A new search starts from the bound entry's title when there is one, else from
        // the anime's title.
        TrackInfoDialogHome(
            trackItems = state.trackItems,
            dateFormat = dateFormat,
            onStatusClick = { navigator.push(TrackStatusSelectorScreen(it.track!!, it.tracker.id)) },
            onEpisodeClick = { navigator.push(TrackEpisodeSelectorScreen(it.track!!, it.tracker.id)) },
            onScoreClick = { navigator.push(TrackScoreSelectorScreen(it.track!!, it.tracker.id)) },
            onStartDateEdit = { navigator.push(TrackDateSelectorScreen(it.track!!, it.tracker.id, start = true)) },
            onEndDateEdit = { navigator.push(TrackDateSelectorScreen(it.track!!, it.tracker.id, start = false)) },
            onNewSearch = { navigator.push(TrackServiceSearchScreen(animeId, it.track?.title ?: animeTitle, it.tracker.id)) },
            onRemoved = { navigator.push(TrackerAnimeRemoveScreen(animeId, it.track!!, it.tracker.id)) },
            error = state.error,
        )
    }

    /**
     * trackItems stays empty until the first combined emission. error holds one text; each later
     * refresh failure replaces the previous one.
     */
    data class State(val trackItems: List<TrackItem> = emptyList(), val error: String? = null)

    private class Model(
        private val animeId: Long,
        private val trackerManager: TrackerManager = Injekt.get(),
        private val trackRepository: TrackRepository = Injekt.get(),
    ) : StateScreenModel<State>(State()) {

        init {
            screenModelScope.launchIO {
                // combine emits once both flows have emitted, then again on each change of either.
                // It gives one item per logged-in tracker, in the trackers' order, with the first
                // stored entry of that tracker or null. For example, trackers [A, B] with an entry
                // only for B give [(null, A), (entry, B)]. Entries of trackers that are not logged
                // in are left out.
                combine(trackRepository.getTracksByAnimeIdAsFlow(animeId), trackerManager.loggedInTrackersFlow()) { tracks, trackers ->
                    trackers.map { tracker -> TrackItem(tracks.find { it.trackerId == tracker.id }, tracker) }
                }.collect { items -> mutableState.update { it.copy(trackItems = items) } }
            }
            // The entries as the trackers hold them now.
            screenModelScope.launchIO {
                // A one-time read, not the flow. Entries whose tracker is unknown or logged out
                // are skipped.
                trackRepository.getTracksByAnimeId(animeId).forEach { track ->
                    val tracker = trackerManager.get(track.trackerId)?.takeIf { it.isLoggedIn } ?: return@forEach
                    try {
                        // The try sits inside forEach, so one tracker's failure does not stop the
                        // refresh of the others.
                        trackRepository.insert(tracker.refresh(track))
                    } catch (e: Exception) {
                        logcat(LogPriority.ERROR, e)
                        // Stored as "tracker name: message" for the home page to show.
                        mutableState.update { it.copy(error = "${tracker.name}: ${e.message}") }
                    }
                }
            }
        }
    }
}

/** Sets the entry's status on the tracker. */
class TrackStatusSelectorScreen(
    private val track: Track,
    private val serviceId: Long,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { SelectorModel(track, serviceId) }
        // Starts at the stored status. Changes stay local until confirm.
        var selection by remember { mutableStateOf(track.status) }
        // Each status id offered by the tracker maps to its label from getStatus. Confirm sends a
        // copy with only the status changed and closes the page without waiting for the tracker.
        MapSelectorDialog(
            selection = selection,
            onSelectionChange = { selection = it },
            selections = screenModel.tracker.getStatusList().associateWith { screenModel.tracker.getStatus(it) },
            onConfirm = {
                screenModel.update(track.copy(status = selection))
                navigator.pop()
            },
            onDismissRequest = navigator::pop,
        )
    }
}

/** Sets the entry's episodes seen on the tracker. */
class TrackEpisodeSelectorScreen(
    private val track: Track,
    private val serviceId: Long,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { SelectorModel(track, serviceId) }
        // toInt truncates, so a stored count of 12.5 starts at 12. Confirm then sends a whole
        // number back.
        var selection by remember { mutableStateOf(track.lastEpisodeSeen.toInt()) }
        // A known total bounds the choices, for example 24 gives 0..24. A total of 0 or less
        // counts as unknown and gives 0..10000.
        val last = if (track.totalEpisodes > 0) track.totalEpisodes.toInt() else 10000
        ListSelector(
            selection = selection,
            onSelectionChange = { selection = it },
            selections = 0..last,
            onConfirm = {
                screenModel.update(track.copy(lastEpisodeSeen = selection.toDouble()))
                navigator.pop()
            },
            onDismissRequest = navigator::pop,
        )
    }
}

/** Sets the entry's score on the tracker. */
class TrackScoreSelectorScreen(
    private val track: Track,
    private val serviceId: Long,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { SelectorModel(track, serviceId) }
        val scores = remember { screenModel.tracker.getScoreList() }
        var selection by remember {
            // Finds the label whose index maps through indexToScore to the stored score; if
            // indexToScore(3) equals the stored score, the label at index 3 is chosen. When none
            // matches, indexOfFirst gives -1 and getOrElse falls back to the first label, so the
            // score list must not be empty.
            mutableStateOf(scores.getOrElse(scores.indexOfFirst { screenModel.tracker.indexToScore(scores.indexOf(it)) == track.score }) { scores.first() })
        }
        // On confirm the chosen label is turned back into a score through its index, the reverse
        // of the lookup above.
        TrackScoreSelector(
            selection = selection,
            onSelectionChange = { selection = it },
            selections = scores,
            onConfirm = {
                screenModel.update(track.copy(score = screenModel.tracker.indexToScore(scores.indexOf(selection))))
                navigator.pop()
            },
            onDismissRequest = navigator::pop,
        )
    }
}

/** Sets the entry's start ([start]) or finish date on the tracker; Remove asks first. */
class TrackDateSelectorScreen(
    private val track: Track,
    private val serviceId: Long,
    private val start: Boolean,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { SelectorModel(track, serviceId) }
        // A value of 0 or less means the date is not set.
        val current = if (start) track.startDate else track.finishDate
        // A date not set gives the picker no preset and passes a null onRemove. Remove replaces
        // this page with the confirmation page instead of pushing it, so leaving the confirmation
        // returns to the home list.
        TrackDateSelector(
            title = stringResource(if (start) MR.strings.track_started_reading_date else MR.strings.track_finished_reading_date),
            initialSelectedDateMillis = current.takeIf { it > 0 },
            onConfirm = { millis ->
                screenModel.update(if (start) track.copy(startDate = millis) else track.copy(finishDate = millis))
                navigator.pop()
            },
            onRemove = { navigator.replace(TrackDateRemoverScreen(track, serviceId, start)) }.takeIf { current > 0 },
            onDismissRequest = navigator::pop,
        )
    }
}

/** Asks before clearing the entry's start ([start]) or finish date on the tracker. */
class TrackDateRemoverScreen(
    private val track: Track,
    private val serviceId: Long,
    private val start: Boolean,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { SelectorModel(track, serviceId) }
        // Confirm stores 0, the same value the date page reads as not set.
        BaseSelector(
            title = stringResource(MR.strings.track_remove_date_conf_title),
            content = {
                val text = if (start) MR.strings.track_remove_start_date_conf_text else MR.strings.track_remove_finish_date_conf_text
                Text(androidx.compose.ui.platform.LocalContext.current.contextString(text, screenModel.tracker.name))
            },
            onConfirm = {
                screenModel.update(if (start) track.copy(startDate = 0) else track.copy(finishDate = 0))
                navigator.pop()
            },
            onDismissRequest = navigator::pop,
        )
    }
}

/** What the selector pages share: the tracker, and sending the changed entry to it. */
private class SelectorModel(
    private val track: Track,
    serviceId: Long,
) : ScreenModel {
    /**
     * Looked up once per model. The !! throws if serviceId names no tracker known to the manager.
     */
    val tracker: Tracker = Injekt.get<TrackerManager>().get(serviceId)!!

    /**
     * Goes through the ScreenModel extension, so the work is launched in this model's scope,
     * detached from its cancellation.
     */
    fun update(changed: Track) = updateTrack(tracker, changed)
}

/** Searches the tracker for the anime and binds the picked result. */
class TrackServiceSearchScreen(
    private val animeId: Long,
    private val initialQuery: String,
    private val serviceId: Long,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { Model(animeId, initialQuery, serviceId) }
        val state by screenModel.state.collectAsState()
        // Confirm starts register and pops right away; register runs detached, so it still
        // finishes after the page is gone.
        TrackerSearch(
            query = state.query,
            onQueryChange = screenModel::setQuery,
            onDispatchQuery = screenModel::search,
            queryResult = state.queryResult,
            selected = state.selected,
            onSelectedChange = screenModel::select,
            onConfirmSelection = {
                screenModel.register()
                navigator.pop()
            },
            onDismissRequest = navigator::pop,
        )
    }

    /**
     * queryResult is null until a search finishes and then holds either the result list or the
     * failure. selected belongs to the current result list.
     */
    data class State(
        val query: String,
        val queryResult: Result<List<TrackSearch>>? = null,
        val selected: TrackSearch? = null,
    )

    private class Model(
        private val animeId: Long,
        initialQuery: String,
        serviceId: Long,
        private val trackRepository: TrackRepository = Injekt.get(),
        private val getEpisodes: GetEpisodesByAnimeId = Injekt.get(),
    ) : StateScreenModel<State>(State(initialQuery)) {

        val tracker: Tracker = Injekt.get<TrackerManager>().get(serviceId)!!

        /**
         * Searches for the initial query as soon as the page opens.
         */
        init {
            search()
        }

        fun setQuery(query: String) = mutableState.update { it.copy(query = query) }

        fun select(result: TrackSearch) = mutableState.update { it.copy(selected = result) }

        fun search() {
            val query = state.value.query.trim()
            // A blank query starts no search and leaves the previous result on screen.
            if (query.isEmpty()) return
            screenModelScope.launchIO {
                // runCatching turns a tracker failure into a failed Result, so the page shows the
                // error in place of the list rather than crashing.
                val result = runCatching { tracker.search(query) }
                result.exceptionOrNull()?.let { logcat(LogPriority.ERROR, it) }
                // Each finished search replaces the result and clears the selection, so a pick
                // from an older list cannot be bound.
                mutableState.update { it.copy(queryResult = result, selected = null) }
            }
        }

        /**
         * Binds the selected result: the tracker's list entry is read (or made) and stored; when
         * more episodes are seen here than the tracker counts, the tracker is brought up to them.
         */
        fun register() {
            // Without a selection, confirm does nothing.
            val item = state.value.selected ?: return
            screenModelScope.launch(NonCancellable + Dispatchers.IO) {
                try {
                    // The highest episode number among the anime's episodes marked seen, or 0.0
                    // when none is. For example, seen episodes 1, 2 and 5 give 5.0.
                    val seen = getEpisodes.await(animeId).filter { it.seen }.maxOfOrNull { it.episodeNumber } ?: 0.0
                    // A new entry with id 0 and score 0, filled from the search result. The
                    // remaining fields keep the Track defaults.
                    val track = Track(
                        id = 0,
                        animeId = animeId,
                        trackerId = tracker.id,
                        remoteId = item.remoteId,
                        title = item.title,
                        score = 0.0,
                        totalEpisodes = item.totalEpisodes,
                        remoteUrl = item.trackingUrl,
                    )
                    // bind is told whether anything was seen. The returned entry gets this anime's
                    // id again before it is stored.
                    var bound = tracker.bind(track, hasSeenEpisodes = seen > 0).copy(animeId = animeId)
                    // Only raises the count: with 5 seen here and 3 on the tracker it sends 5,
                    // while with 7 on the tracker it stays at 7.
                    if (seen > bound.lastEpisodeSeen) bound = tracker.update(bound.copy(lastEpisodeSeen = seen), didWatchEpisode = true)
                    // Reached only when bind and any update succeeded, so a failure at either step
                    // stores nothing.
                    trackRepository.insert(bound)
                } catch (e: Exception) {
                    logcat(LogPriority.ERROR, e)
                    showError(e)
                }
            }
        }
    }
}

/** Asks before removing the anime's entry, here and (when ticked) on the tracker too. */
class TrackerAnimeRemoveScreen(
    private val animeId: Long,
    private val track: Track,
    @JvmField val serviceId: Long,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { Model(animeId, track, serviceId) }
        // Starts unticked on each visit to the page.
        val deleteFromService = remember { mutableStateOf(false) }
        val context = androidx.compose.ui.platform.LocalContext.current
        BaseSelector(
            title = context.contextString(MR.strings.track_delete_title, screenModel.tracker.name),
            content = {
                Column {
                    Text(stringResource(MR.strings.track_delete_text), style = MaterialTheme.typography.bodyMedium)
                    // The whole row is toggleable and the Checkbox has no handler of its own, so a
                    // tap on the label or the box flips the same state.
                    Row(
                        modifier = Modifier.toggleable(deleteFromService.value) { deleteFromService.value = it },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = deleteFromService.value, onCheckedChange = null)
                        Text(
                            context.contextString(MR.strings.track_delete_remote_text, screenModel.tracker.name),
                            modifier = Modifier.padding(start = 4.dp),
                        )
                    }
                }
            },
            onConfirm = TrackerRemoveAction(screenModel, this, deleteFromService, navigator)::invoke,
            onDismissRequest = navigator::pop,
        )
    }

    class Model(
        private val animeId: Long,
        private val track: Track,
        serviceId: Long,
        private val trackRepository: TrackRepository = Injekt.get(),
    ) : ScreenModel {

        /**
         * The !! throws when serviceId names no tracker known to the manager.
         */
        val tracker: Tracker = Injekt.get<TrackerManager>().get(serviceId)!!

        /** Removes the stored entry of [serviceId] for the anime. */
        suspend fun unregister(serviceId: Long) = withContext(NonCancellable) {
            // Runs under NonCancellable, so the delete finishes even if the calling coroutine is
            // cancelled. It removes the entry of the serviceId passed in, which need not be the
            // constructor's. Its failures are not caught here.
            trackRepository.delete(animeId, serviceId)
        }

        /** Removes the entry from the user's list on the tracker. */
        suspend fun deleteFromService() = withContext(NonCancellable + Dispatchers.IO) {
            // Errors are logged and shown as a toast instead of being thrown, so the caller goes
            // on either way.
            try {
                tracker.delete(track)
            } catch (e: Exception) {
                logcat(LogPriority.ERROR, e)
                showError(e)
            }
        }
    }
}
