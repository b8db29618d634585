/*
 * Shows the watch history as a home-screen tab. A HistoryScreenModel holds the list state, the
 * search query and the open dialog. HistoryScreenContent draws them and sends searches, dialog
 * changes and clicks back to it. Cover clicks push the anime's screen and resume clicks start the
 * player. The dialog in the model's state picks which delete dialog is drawn over the list, and
 * its dismiss and confirm actions go back to the model.
 */
package eu.kanade.tachiyomi.ui.history

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.history.HistoryDeleteAllDialog
import eu.kanade.presentation.history.HistoryDeleteDialog
import eu.kanade.presentation.history.HistoryScreenContent
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import eu.kanade.presentation.util.Tab
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.tachiyomi.ui.anime.AnimeScreen

/**
 * The history tab of the home screen's bar.
 */
object HistoryTab : Tab {
    override val options: TabOptions
        /**
         * The getter is composable because stringResource and rememberVectorPainter only work
         * inside composition.
         */
        @Composable
        get() = TabOptions(
            index = 3u,
            title = stringResource(MR.strings.history),
            icon = rememberVectorPainter(Icons.Outlined.History),
        )

    @Composable
    override fun Content() {
        // Screens go on the navigator above the home screen's tabs.
        val navigator = LocalNavigator.currentOrThrow.let { it.parent ?: it }
        // rememberScreenModel keeps one model for this screen across recompositions instead of
        // building a new one each time.
        val screenModel = rememberScreenModel { HistoryScreenModel() }
        val state by screenModel.state.collectAsState()

        val context = LocalContext.current
        // The query is collected as its own flow, apart from state, and passed back down to the
        // content.
        val searchQuery by screenModel.query.collectAsState()
        // Remembered so the same snackbar host survives recomposition.
        val snackbarHostState = remember { SnackbarHostState() }

        HistoryScreenContent(
            state = state,
            snackbarHostState = snackbarHostState,
            onSearchQueryChange = screenModel::search,
            onClickCover = { navigator.push(AnimeScreen(it.animeId)) },
            onClickResume = { animeId, episodeId ->
                context.startActivity(PlayerActivity.newIntent(context, animeId, episodeId, null, null, null))
            },
            onDialogChange = screenModel::setDialog,
            onClickDeleteAll = { screenModel.setDialog(HistoryScreenModel.Dialog.DeleteAll) },
            searchQuery = searchQuery,
        )

        // Both dialogs dismiss the same way: clearing the model's dialog closes it.
        val onDismissRequest = { screenModel.setDialog(null) }
        when (val dialog = state.dialog) {
            is HistoryScreenModel.Dialog.Delete -> HistoryDeleteDialog(
                onDismissRequest = onDismissRequest,
                onConfirm = { all ->
                    if (all) {
                        // When all is true, every history entry of this anime is removed, found by
                        // its animeId; otherwise only the chosen entry is removed.
                        screenModel.removeAllFromHistory(dialog.history.animeId)
                    } else {
                        screenModel.removeFromHistory(dialog.history)
                    }
                },
            )
            HistoryScreenModel.Dialog.DeleteAll -> HistoryDeleteAllDialog(
                onDismissRequest = onDismissRequest,
                onDelete = screenModel::removeAllHistory,
            )
            // With no dialog open, nothing is drawn over the list.
            null -> {}
        }
    }
}
