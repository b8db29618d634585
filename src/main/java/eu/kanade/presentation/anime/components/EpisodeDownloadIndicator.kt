package eu.kanade.presentation.anime.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.data.download.model.Download
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import dev.icerock.moko.resources.StringResource

/** Size of the download indicator's icon, in dp. */
@JvmField
val IndicatorSize: Float = 26f

/**
 * An episode's download control, by [downloadState]: a download button, the queued or running
 * download's progress (with a menu to start it now or cancel it), the downloaded mark (with a menu
 * to delete it), or the error mark, which tries again.
 */
@Composable
fun EpisodeDownloadIndicator(
    enabled: Boolean,
    downloadState: Download.State,
    downloadProgressProvider: () -> Int,
    onClick: (EpisodeDownloadAction) -> Unit,
    modifier: Modifier,
) {
    when (downloadState) {
        Download.State.NOT_DOWNLOADED -> DownloadActionIndicator(enabled, modifier, onClick)
        Download.State.QUEUE -> DownloadProgressIndicator(enabled, onClick, null, modifier)
        Download.State.DOWNLOADING -> DownloadProgressIndicator(enabled, onClick, downloadProgressProvider().toLong(), modifier)
        Download.State.DOWNLOADED -> DownloadStateIndicator(enabled, modifier, onClick)
        Download.State.ERROR -> IconButton(onClick = { onClick(EpisodeDownloadAction.START) }, enabled = enabled, modifier = modifier) {
            Icon(
                Icons.Outlined.ErrorOutline,
                contentDescription = stringResource(MR.strings.download_error),
                tint = MaterialTheme.colorScheme.error,
                modifier = Modifier.size(IndicatorSize.dp),
            )
        }
    }
}

/** The download button of an episode that is not downloaded. */
@Composable
fun DownloadActionIndicator(enabled: Boolean, modifier: Modifier, onClick: (EpisodeDownloadAction) -> Unit) {
    IconButton(onClick = { onClick(EpisodeDownloadAction.START) }, enabled = enabled, modifier = modifier) {
        Icon(Icons.Outlined.Download, contentDescription = stringResource(MR.strings.action_download), modifier = Modifier.size(IndicatorSize.dp))
    }
}

/** A queued download (no [progress]) or a running one at [progress] percent, with its menu. */
@Composable
fun DownloadProgressIndicator(enabled: Boolean, onClick: (EpisodeDownloadAction) -> Unit, progress: Long?, modifier: Modifier) {
    var expanded by remember { mutableStateOf(false) }
    // Through the restart lambda of DownloadIndicatorButton.
    ChapterSheetLambda(
        expanded,
        { if (enabled) expanded = true },
        { expanded = false },
        { action: EpisodeDownloadAction -> expanded = false; onClick(action) },
        progress,
        modifier,
        0,
    ).invoke(currentComposer, 0)
}

/**
 * A queued download (no [progress]) or a running one at [progress] percent, as a button:
 * [onClick] opens its menu (shown while [expanded], closed by [onDismissRequest]), whose items
 * start the download now or cancel it ([onAction]).
 */
@Composable
fun DownloadIndicatorButton(
    expanded: Boolean,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
    onAction: (EpisodeDownloadAction) -> Unit,
    progress: Long?,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        IconButton(onClick = onClick) {
            if (progress == null) {
                CircularProgressIndicator(modifier = Modifier.size((IndicatorSize - 4).dp), strokeWidth = 2.dp)
            } else {
                CircularProgressIndicator(progress = { progress / 100f }, modifier = Modifier.size((IndicatorSize - 4).dp), strokeWidth = 2.dp)
            }
        }
        DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest) {
            listOf(MR.strings.action_start_downloading_now to EpisodeDownloadAction.START_NOW, MR.strings.action_cancel to EpisodeDownloadAction.CANCEL)
                .forEach { (text, action) ->
                    DropdownMenuItem(text = { Text(stringResource(text)) }, onClick = { onAction(action) })
                }
        }
    }
}

/** The downloaded mark, with its menu to delete the download. */
@Composable
fun DownloadStateIndicator(enabled: Boolean, modifier: Modifier, onClick: (EpisodeDownloadAction) -> Unit) {
    IndicatorWithMenu(
        enabled = enabled,
        modifier = modifier,
        actions = listOf(MR.strings.action_delete to EpisodeDownloadAction.DELETE),
        onClick = onClick,
    ) {
        Icon(
            Icons.Filled.CheckCircle,
            contentDescription = stringResource(MR.strings.label_downloaded),
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(IndicatorSize.dp),
        )
    }
}

@Composable
private fun IndicatorWithMenu(
    enabled: Boolean,
    modifier: Modifier,
    actions: List<Pair<StringResource, EpisodeDownloadAction>>,
    onClick: (EpisodeDownloadAction) -> Unit,
    content: @Composable () -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        IconButton(onClick = { expanded = true }, enabled = enabled) { content() }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            actions.forEach { (text, action) ->
                DropdownMenuItem(
                    text = { Text(stringResource(text)) },
                    onClick = {
                        expanded = false
                        onClick(action)
                    },
                )
            }
        }
    }
}
