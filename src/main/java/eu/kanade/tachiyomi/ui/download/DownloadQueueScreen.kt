/*
 * Draws the download queue from DownloadQueueScreenModel's grouped state: a header for each anime,
 * then a row for each queued episode. Each row collects its own download's status and progress
 * flows, so a progress change redraws only that row. A row's menu moves or cancels through the
 * model, which reorders the manager's queue and sends back a new state. The top bar's menu sorts
 * or clears the queue. The subtitle, the menu and the floating button appear only while something
 * is queued.
 */
package eu.kanade.tachiyomi.ui.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.tachiyomi.data.download.model.Download
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen

/**
 * The download queue: each anime with its queued episodes, their state and progress, a menu per
 * episode (to the top or bottom, alone or with its series; cancel), the sort and cancel-all menu,
 * and the start/pause button.
 */
object DownloadQueueScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { DownloadQueueScreenModel() }
        // The model's StateFlow is seeded with the current queue, so the first frame already shows
        // the groups.
        val groups by screenModel.state.collectAsState()
        val listState = rememberLazyListState()
        // True only while the list's first item is at the top; derivedStateOf recomposes its
        // readers only when this flips, not on every scroll.
        val fabExpanded = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
        // Counts downloads across all groups; at 0 the subtitle, the menu and the floating button
        // are hidden and the empty screen is shown.
        val count = groups.sumOf { it.downloads.size }

        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(MR.strings.label_download_queue),
                    subtitle = count.takeIf { it > 0 }?.toString(),
                    navigateUp = navigator::pop,
                    actions = { if (count > 0) QueueMenu(screenModel) },
                )
            },
            floatingActionButton = {
                if (count > 0) DownloadQueueSearchField(screenModel, fabExpanded).invoke(currentComposer, 0)
            },
        ) { contentPadding ->
            if (count == 0) {
                // Leaving the content lambda here keeps the list from being built for an empty
                // queue.
                EmptyScreen(MR.strings.information_no_downloads, modifier = Modifier.padding(contentPadding))
                return@Scaffold
            }
            LazyColumn(state = listState, contentPadding = contentPadding) {
                groups.forEach { group ->
                    item(key = "anime-${group.animeId}") {
                        Text(
                            text = "${group.title} (${group.downloads.size})",
                            style = MaterialTheme.typography.titleSmall,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }
                    items(group.downloads, key = { "episode-${it.episode.id}" }) { download ->
                        DownloadQueueItem(download, screenModel)
                    }
                }
            }
        }
    }

    @Composable
    private fun QueueMenu(screenModel: DownloadQueueScreenModel) {
        var expanded by remember { mutableStateOf(false) }
        // Every action in this menu closes it through this shared lambda.
        val dismiss = { expanded = false }
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Outlined.MoreVert, contentDescription = stringResource(MR.strings.action_menu_overflow_description))
        }
        DropdownMenu(expanded = expanded, onDismissRequest = dismiss) {
            val byDate = stringResource(MR.strings.action_order_by_upload_date)
            val byNumber = stringResource(MR.strings.action_order_by_episode_number)
            val newest = stringResource(MR.strings.action_newest)
            val oldest = stringResource(MR.strings.action_oldest)
            // The four sort actions: DownloadQueueActions variants 2, 3, 1 and 0.
            listOf("$byDate: $newest" to 2, "$byDate: $oldest" to 3, "$byNumber: $newest" to 1, "$byNumber: $oldest" to 0)
                .forEach { (label, variant) ->
                    DropdownMenuItem(text = { Text(label) }, onClick = { DownloadQueueActions(screenModel, dismiss, variant).invoke() })
                }
            // Cancel all runs at once, with no confirmation.
            DropdownMenuItem(
                text = { Text(stringResource(MR.strings.action_cancel_all)) },
                onClick = {
                    screenModel.clearQueue()
                    dismiss()
                },
            )
        }
    }

    @Composable
    private fun DownloadQueueItem(download: Download, screenModel: DownloadQueueScreenModel) {
        // Status and progress come from the download itself, not from the model's list, so they
        // change without the queue being regrouped.
        val status by download.statusFlow.collectAsState()
        val progress by download.progressFlow.collectAsState()
        val running by screenModel.isDownloaderRunning.collectAsState()
        var expanded by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(download.episode.name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                // Downloading shows the progress bar and an error shows its message. Any other
                // state shows a blank line while the downloader runs, or the paused text while it
                // is stopped.
                when (status) {
                    // Progress is a percentage mapped to a fraction of the bar: 40 becomes 0.4.
                    Download.State.DOWNLOADING -> LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                    Download.State.ERROR -> Text(
                        stringResource(MR.strings.download_error),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                    else -> Text(
                        if (running) "" else stringResource(MR.strings.download_paused),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The Box anchors the dropdown to the button beside it.
            Box {
                IconButton(onClick = { expanded = true }) {
                    Icon(Icons.Outlined.MoreVert, contentDescription = download.episode.name)
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // The series moves act on every queued download of this episode's anime, while
                    // the other moves and cancel act only on this download.
                    listOf(
                        MR.strings.action_move_to_top to { screenModel.moveToTop(download) },
                        MR.strings.action_move_to_top_all_for_series to { screenModel.moveSeriesToTop(download.anime.id) },
                        MR.strings.action_move_to_bottom to { screenModel.moveToBottom(download) },
                        MR.strings.action_move_to_bottom_all_for_series to { screenModel.moveSeriesToBottom(download.anime.id) },
                        MR.strings.action_cancel to { screenModel.cancel(listOf(download)) },
                    ).forEach { (label, action) ->
                        DropdownMenuItem(
                            text = { Text(stringResource(label)) },
                            onClick = {
                                action()
                                expanded = false
                            },
                        )
                    }
                }
            }
        }
    }
}
