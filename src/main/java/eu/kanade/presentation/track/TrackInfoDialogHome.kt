/*
 * Draws the first page of the track sheet and hands every edit to callbacks. TrackInfoDialogHome
 * goes through trackItems in their given order. An item without a bound track gets only an add
 * button. A bound item gets its title, TrackField cells for status, episodes and score, date cells
 * when the tracker supports them, and a remove button. Every cell and button passes the same
 * TrackItem back, so the caller can tell which tracker the edit is for.
 */
package eu.kanade.presentation.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.track.components.TrackLogoIcon
import eu.kanade.tachiyomi.ui.anime.track.TrackItem
import java.text.DateFormat
import java.util.Date
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The track sheet's first page: one row per logged-in tracker, with its bound entry's status,
 * episodes, score and dates (each opens its editor), or "Add tracking" to search the tracker.
 */
@Composable
fun TrackInfoDialogHome(
    trackItems: List<TrackItem>,
    dateFormat: DateFormat,
    onStatusClick: (TrackItem) -> Unit,
    onEpisodeClick: (TrackItem) -> Unit,
    onScoreClick: (TrackItem) -> Unit,
    onStartDateEdit: (TrackItem) -> Unit,
    onEndDateEdit: (TrackItem) -> Unit,
    onNewSearch: (TrackItem) -> Unit,
    onRemoved: (TrackItem) -> Unit,
    error: String?,
) {
    // One column for the title, the rows and the error, with 16 dp between each.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(MR.strings.manga_tracking_tab), style = MaterialTheme.typography.titleLarge)
        // The rows are built in the list's order, and no item is skipped or filtered here.
        trackItems.forEach { item ->
            val track = item.track
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The logo opens the search for bound and unbound items alike, so it is also how a
                // bound entry is swapped for another.
                TrackLogoIcon(item.tracker, onClick = { onNewSearch(item) })
                // A null track means the tracker has no entry for this anime yet. The add button
                // takes the spare width, just as the details column does in the bound case.
                if (track == null) {
                    TextButton(onClick = { onNewSearch(item) }, modifier = Modifier.weight(1f)) {
                        Text(stringResource(MR.strings.add_tracking))
                    }
                } else {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = track.title,
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.clickable { onNewSearch(item) },
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The tracker maps the numeric status to a string resource. An unknown
                            // status gives null, and the cell then shows empty text.
                            TrackField(
                                stringResource(MR.strings.track_status),
                                item.tracker.getStatus(track.status)?.let { stringResource(it) }.orEmpty(),
                            ) { onStatusClick(item) }
                            // With a known total the cell shows seen over total, so 12 of 24 shows
                            // "12/24". A total of 0 or less shows only "12". toLong drops any
                            // fraction, so 12.5 shows as 12.
                            TrackField(
                                stringResource(MR.strings.episodes),
                                if (track.totalEpisodes > 0) {
                                    "${track.lastEpisodeSeen.toLong()}/${track.totalEpisodes}"
                                } else {
                                    "${track.lastEpisodeSeen.toLong()}"
                                },
                            ) { onEpisodeClick(item) }
                            // How the score is shown is left to the tracker, since each tracker
                            // has its own score format.
                            TrackField(stringResource(MR.strings.score), item.tracker.displayScore(track)) { onScoreClick(item) }
                        }
                        // Date cells appear only for trackers that support watching dates, so the
                        // other trackers never offer the date editors.
                        if (item.tracker.supportsWatchingDates) {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                // A date of 0 or less counts as unset and shows "-". Any other
                                // value is read as epoch milliseconds and formatted with the
                                // caller's dateFormat.
                                TrackField(
                                    stringResource(MR.strings.track_started_reading_date),
                                    track.startDate.takeIf { it > 0 }?.let { dateFormat.format(Date(it)) } ?: "-",
                                ) { onStartDateEdit(item) }
                                TrackField(
                                    stringResource(MR.strings.track_finished_reading_date),
                                    track.finishDate.takeIf { it > 0 }?.let { dateFormat.format(Date(it)) } ?: "-",
                                ) { onEndDateEdit(item) }
                            }
                        }
                    }
                    // Only bound entries get a remove button; an unbound row has nothing to
                    // remove.
                    IconButton(onClick = { onRemoved(item) }) {
                        Icon(Icons.Outlined.Delete, contentDescription = stringResource(MR.strings.action_remove))
                    }
                }
            }
        }
        // Any error from the caller shows below all rows in the theme's error colour. A null error
        // shows nothing.
        if (error != null) {
            Text(error, color = MaterialTheme.colorScheme.error)
        }
    }
}

/** One value of a bound entry, under its label; a click edits it. */
@Composable
private fun TrackField(label: String, value: String, onClick: () -> Unit) {
    // The whole cell, label and value, is one tap target with 4 dp of padding around it.
    Column(modifier = Modifier.clickable(onClick = onClick).padding(4.dp)) {
        Text(label, style = MaterialTheme.typography.labelSmall)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
