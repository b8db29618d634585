/*
 * Shows one stored anime's details, driven by its screen model's state: a loading screen until the
 * model reports success, then the details content with its callbacks wired to the model, the
 * navigator and the player activity. Three overlays hang on local flags: the cover dialog, opened
 * through LocalOnCoverClick; the episode options dialog in its own navigator; and the tracking
 * sheet. Cover edits go through the system document picker and the model's setCustomCover, and
 * every outcome is reported through the shared snackbar host. The tracking count and the bound
 * tracking item come from flows keyed by the anime id.
 */
package eu.kanade.tachiyomi.ui.anime

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import app.anizen.R
import eu.kanade.presentation.anime.EditCoverAction
import eu.kanade.presentation.anime.components.AnimeCoverDialog
import eu.kanade.presentation.anime.components.LocalOnCoverClick
import kotlinx.coroutines.launch
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import eu.kanade.tachiyomi.ui.anime.track.TrackSheet
import eu.kanade.tachiyomi.ui.anime.track.trackingCount
import eu.kanade.tachiyomi.ui.anime.track.boundTrackItem
import eu.kanade.tachiyomi.ui.anime.track.updateTrack
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.anime.EpisodeOptionsDialogScreen
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.anime.AnimeScreen as AnimeScreenContent
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import eu.kanade.tachiyomi.ui.browse.source.browse.RelatedAnimeScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/** The details screen of the stored anime [animeId]. */
class AnimeScreen(
    private val animeId: Long,
) : Screen {

    /**
     * The key includes the id, so screens for different anime are distinct navigator entries.
     */
    override val key: ScreenKey = "anime-$animeId"

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // rememberScreenModel keeps one model for this screen across recompositions, so its state
        // survives them.
        val screenModel = rememberScreenModel { AnimeScreenModel(animeId) }
        val state by screenModel.state.collectAsState()
        // Read once when the screen enters composition; a swipe setting changed while it is open
        // takes effect only when it is shown again.
        val swipeStart = remember { screenModel.preferences.swipeEpisodeStartAction().get() }
        val swipeEnd = remember { screenModel.preferences.swipeEpisodeEndAction().get() }
        var showTrackSheet by remember { mutableStateOf(false) }
        // Each flow is made once inside remember so recomposition doesn't restart collection; the
        // count shows 0 and the item null until they first emit.
        val trackingCount by remember { trackingCount(animeId) }.collectAsState(0)
        val trackItem by remember { boundTrackItem(animeId) }.collectAsState(null)
        var showCoverDialog by remember { mutableStateOf(false) }
        // Counts the custom cover's changes, so the open cover dialog reads it anew.
        var coverChanges by remember { mutableIntStateOf(0) }
        var showEpisodeOptions by remember { mutableStateOf(false) }
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // The picker gives a null uri when the user cancels, and then nothing happens; otherwise
        // the suspending cover update runs in the screen's scope.
        val pickCover = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                scope.launch {
                    val done = screenModel.setCustomCover(context, uri)
                    // Incremented whether or not the update worked, so the dialog checks for a
                    // custom cover again in either case.
                    coverChanges++
                    snackbarHostState.showSnackbar(context.getString(if (done) R.string.cover_updated else R.string.notification_cover_update_failed))
                }
            }
        }

        // Success content is wrapped so a cover click anywhere inside it opens the cover dialog;
        // the smart-cast value is passed on as the content's state.
        when (val current = state) {
            AnimeScreenModel.State.Loading -> LoadingScreen()
            is AnimeScreenModel.State.Success -> CompositionLocalProvider(LocalOnCoverClick provides { showCoverDialog = true }) { AnimeScreenContent(
                state = current,
                swipeStartAction = swipeStart,
                swipeEndAction = swipeEnd,
                navigateUp = navigator::pop,
                onEpisodeClicked = {
                    context.startActivity(PlayerActivity.newIntent(context, animeId, it.episode.id, null, null, null))
                },
                onAddToLibraryClicked = screenModel::toggleFavorite,
                onTagSearch = {},
                onEpisodeSwipe = screenModel::episodeSwipe,
                onDownloadEpisode = screenModel::runEpisodeDownloadActions,
                onMultiBookmarkClicked = screenModel::bookmarkEpisodes,
                onMultiMarkAsSeenClicked = screenModel::markEpisodesSeen,
                onMarkPreviousAsSeenClicked = screenModel::markPreviousEpisodeSeen,
                onEpisodeSelected = screenModel::toggleSelection,
                onAllEpisodeSelected = screenModel::toggleAllSelection,
                onInvertSelection = screenModel::invertSelection,
                onSuggestionClicked = { navigator.push(AnimeScreen(it.id)) },
                onRefresh = screenModel::fetchEpisodesFromSource,
                trackingCount = trackingCount,
                onTrackingClicked = { showTrackSheet = true },
                // While the sheet is open it holds the entry's controls.
                trackItem = trackItem.takeIf { !showTrackSheet },
                onTrackEpisodes = { episodes ->
                    trackItem?.let { item -> item.track?.let { screenModel.updateTrack(item.tracker, it.copy(lastEpisodeSeen = episodes)) } }
                },
                onRelatedClicked = { navigator.push(RelatedAnimeScreen(animeId)) },
                onEpisodeOptionsClicked = { showEpisodeOptions = true },
            ) }
        }
        (state as? AnimeScreenModel.State.Success)?.takeIf { showCoverDialog }?.let {
            // Shown only while the flag is set and the state is a success, so a reload that leaves
            // success closes it too.
            AnimeCoverDialog(
                anime = it.anime,
                isCustomCover = remember(coverChanges) { screenModel.hasCustomCover() },
                snackbarHostState = snackbarHostState,
                onShareClick = {
                    scope.launch {
                        // A message appears only when sharing fails; a successful share stays
                        // silent.
                        if (!screenModel.shareCover(context)) snackbarHostState.showSnackbar(context.getString(R.string.error_sharing_cover))
                    }
                },
                onSaveClick = {
                    scope.launch {
                        val saved = screenModel.saveCover(context)
                        snackbarHostState.showSnackbar(context.getString(if (saved) R.string.cover_saved else R.string.error_saving_cover))
                    }
                },
                onEditClick = { action ->
                    when (action) {
                        // Limits the picker to images; the chosen file arrives in the pickCover
                        // callback above.
                        EditCoverAction.EDIT -> pickCover.launch(arrayOf("image/*"))
                        // Removing passes null as the uri and is counted and reported the same way
                        // as picking a new cover.
                        EditCoverAction.DELETE -> scope.launch {
                            val done = screenModel.setCustomCover(context, null)
                            coverChanges++
                            snackbarHostState.showSnackbar(context.getString(if (done) R.string.cover_updated else R.string.notification_cover_update_failed))
                        }
                    }
                },
                onDismissRequest = { showCoverDialog = false },
            )
        }
        if (showEpisodeOptions) {
            // A nested navigator hosts the options dialog screen, and its dismiss callback clears
            // the flag that shows it.
            Navigator(EpisodeOptionsDialogScreen(animeId) { showEpisodeOptions = false })
        }
        (state as? AnimeScreenModel.State.Success)?.takeIf { showTrackSheet }?.let {
            // Closing the sheet clears its flag, which also hands the tracking item back to the
            // details content.
            TrackSheet(animeId, it.anime.title) { showTrackSheet = false }
        }
    }
}
