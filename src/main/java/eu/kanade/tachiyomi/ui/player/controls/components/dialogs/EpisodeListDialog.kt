/*
 * Lists the playlist in reverse order inside a PlayerDialog, scrolled to the current episode. A
 * chosen episode's id goes to onEpisodeClick, and then the dialog closes.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.DateFormat
import java.util.Date
import tachiyomi.domain.episode.model.Episode
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The anime's episodes, newest first, the one playing in bold (and scrolled to); seen ones dimmed,
 * with their upload date. Choosing one plays it.
 */
@Composable
fun EpisodeListDialog(
    currentEpisodeId: Long?,
    playlist: List<Episode>,
    dateFormat: DateFormat,
    onEpisodeClick: (Long) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val episodes = playlist.reversed()
    // indexOfFirst gives -1 when the id is null or not in the list, and coerceAtLeast turns that
    // into the top row. The index is read only when the state is first remembered. For example,
    // with five episodes and the current one at playlist index 1, the list starts at reversed
    // index 3.
    val state = rememberLazyListState(episodes.indexOfFirst { it.id == currentEpisodeId }.coerceAtLeast(0))
    PlayerDialog(title = stringResource(MR.strings.episodes), onDismissRequest = onDismissRequest) {
        LazyColumn(Modifier.heightIn(max = 480.dp), state = state) {
            // Keying rows by episode id keeps each row's state tied to its episode when the list
            // changes.
            items(episodes, key = { it.id }) { episode ->
                val current = episode.id == currentEpisodeId
                Column(
                    Modifier.fillMaxWidth().clickable {
                        // The episode is played first, then the dialog is closed.
                        onEpisodeClick(episode.id)
                        onDismissRequest()
                    }.padding(vertical = 8.dp),
                ) {
                    Text(
                        episode.name,
                        fontWeight = if (current) FontWeight.Bold else FontWeight.Normal,
                        color = if (episode.seen && !current) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                    )
                    // A dateUpload of zero or less means no date, and no date line is shown.
                    // Otherwise the value is read as epoch milliseconds.
                    if (episode.dateUpload > 0) {
                        Text(dateFormat.format(Date(episode.dateUpload)), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
