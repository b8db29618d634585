/*
 * Draws the history tab from the screen model's state and turns the user's actions into callbacks.
 * The outer HistoryScreenContent chooses a loading, empty or list view from state.list. The inner
 * one lays the rows out in the order given, as day headers and entries. Resume passes on only the
 * anime and episode ids, and delete does not delete but asks onDialogChange to open a Delete
 * dialog for the entry. The two dialogs only report the user's choice and then close themselves;
 * the callers act on it.
 */
package eu.kanade.presentation.history

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBarTitle
import eu.kanade.presentation.components.SearchToolbar
import eu.kanade.presentation.components.relativeDateText
import eu.kanade.presentation.history.components.HistoryItem
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.LabeledCheckbox
import tachiyomi.presentation.core.components.ListGroupHeader
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * The history tab: its bar with the search field and the clear-all button, and the entries by the
 * day they were seen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryScreenContent(
    state: HistoryScreenModel.State,
    snackbarHostState: SnackbarHostState,
    onSearchQueryChange: (String?) -> Unit,
    onClickCover: (HistoryWithRelations) -> Unit,
    onClickResume: (animeId: Long, episodeId: Long) -> Unit,
    onDialogChange: (HistoryScreenModel.Dialog?) -> Unit,
    onClickDeleteAll: () -> Unit,
    searchQuery: String?,
) {
    // The Scaffold hands its scroll behavior to the top bar lambda, which passes it on to
    // SearchToolbar.
    Scaffold(
        topBar = { scrollBehavior ->
            SearchToolbar(
                searchQuery = searchQuery,
                onChangeSearchQuery = onSearchQueryChange,
                titleContent = { AppBarTitle(stringResource(MR.strings.history)) },
                actions = {
                    IconButton(onClick = onClickDeleteAll) {
                        // The clear-all button calls onClickDeleteAll and nothing else; the caller
                        // decides what happens next.
                        Icon(Icons.Outlined.DeleteSweep, contentDescription = stringResource(MR.strings.pref_clear_history))
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        val list = state.list
        // A null list means the history is not loaded yet, while an empty list means it loaded
        // with no entries, so the two show different screens.
        when {
            // The null case is checked first, so the smart cast lets the next branch call isEmpty
            // on a non-null list.
            list == null -> LoadingScreen(Modifier.padding(contentPadding))
            list.isEmpty() -> EmptyScreen(MR.strings.information_no_recent_anime, Modifier.padding(contentPadding))
            else -> HistoryScreenContent(
                history = list,
                listState = rememberLazyListState(),
                contentPadding = contentPadding,
                onClickCover = onClickCover,
                onClickResume = { onClickResume(it.animeId, it.episodeId) },
                onClickDelete = { onDialogChange(HistoryScreenModel.Dialog.Delete(it)) },
            )
        }
    }
}

/** The history list: a header for each day, then the entries seen that day. */
@Composable
fun HistoryScreenContent(
    history: List<HistoryUiModel>,
    listState: LazyListState,
    contentPadding: PaddingValues,
    onClickCover: (HistoryWithRelations) -> Unit,
    onClickResume: (HistoryWithRelations) -> Unit,
    onClickDelete: (HistoryWithRelations) -> Unit,
) {
    // The list state comes from the caller, so the scroll position is kept while this list
    // recomposes.
    LazyColumn(state = listState, contentPadding = contentPadding) {
        // Rows are emitted in list order, so each day's header has to come before that day's
        // entries in the list. Header keys ("historyHeader-…") and entry keys ("history-" plus the
        // id) have different prefixes, so a header key cannot match an entry key.
        history.forEach { model ->
            when (model) {
                is HistoryUiModel.Header -> item(key = "historyHeader-${model.date.hashCode()}") {
                    // relativeDateText turns the header's date into the label shown above that
                    // day's entries.
                    ListGroupHeader(relativeDateText(model.date))
                }
                is HistoryUiModel.Item -> item(key = "history-${model.item.id}") {
                    // The entry is read once, so all three callbacks below get the same entry.
                    val entry = model.item
                    // Each click builds a HistoryActionLambda from the matching handler, the entry
                    // and a number that differs per action (0 cover, 1 resume, 2 delete), then
                    // invokes it at once.
                    HistoryItem(
                        history = entry,
                        onClickCover = { HistoryActionLambda(onClickCover, entry, 0).invoke() },
                        onClickResume = { HistoryActionLambda(onClickResume, entry, 1).invoke() },
                        onClickDelete = { HistoryActionLambda(onClickDelete, entry, 2).invoke() },
                    )
                }
            }
        }
    }
}

/**
 * Asks before removing an entry from the history: by default only its episode's seen date, or,
 * ticked, that of every episode of the anime. [onConfirm] gets whether the box was ticked.
 */
@Composable
fun HistoryDeleteDialog(
    onDismissRequest: () -> Unit,
    onConfirm: (all: Boolean) -> Unit,
) {
    // The box starts unticked each time the dialog enters composition, so confirming without
    // touching it passes false.
    var removeEverything by remember { mutableStateOf(false) }
    // Only the confirm button calls onConfirm. A tap outside, the back key and cancel all close
    // the dialog without reporting a choice.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.action_remove)) },
        text = {
            androidx.compose.foundation.layout.Column {
                Text(stringResource(MR.strings.dialog_with_checkbox_remove_description_anime))
                // The checkbox only updates the local flag; nothing is sent until the user
                // confirms.
                LabeledCheckbox(
                    label = stringResource(MR.strings.dialog_with_checkbox_reset_anime),
                    checked = removeEverything,
                    onCheckedChange = { removeEverything = it },
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onConfirm(removeEverything)
                onDismissRequest()
            }) { Text(stringResource(MR.strings.action_remove)) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) }
        },
    )
}

/** Asks before deleting the whole history. */
@Composable
fun HistoryDeleteAllDialog(
    onDismissRequest: () -> Unit,
    onDelete: () -> Unit,
) {
    // The confirm button calls onDelete before onDismissRequest, so the deletion is requested
    // before the dialog is closed.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(MR.strings.action_remove_everything)) },
        text = { Text(stringResource(MR.strings.clear_history_confirmation)) },
        confirmButton = {
            TextButton(onClick = {
                onDelete()
                onDismissRequest()
            }) { Text(stringResource(MR.strings.action_ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) }
        },
    )
}
