/*
 * Shows a tracker search as one column: a query field, then whatever the last search produced,
 * then the Cancel and Track buttons. Typing only reports the new text through onQueryChange, and a
 * search runs only when the search icon calls onDispatchQuery. Tapping a result reports it through
 * onSelectedChange, and the caller passes it back as selected. That selection both highlights its
 * row and enables the Track button, which calls onConfirmSelection. The helpers below take plain
 * values and callbacks and keep no state of their own.
 */
package eu.kanade.presentation.track

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.data.track.model.TrackSearch
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Searches a tracker: the query field, the results of the last search (or its error), and the
 * actions to bind the [selected] result or leave.
 */
@Composable
fun TrackerSearch(
    query: String,
    onQueryChange: (String) -> Unit,
    onDispatchQuery: () -> Unit,
    queryResult: Result<List<TrackSearch>>?,
    selected: TrackSearch?,
    onSelectedChange: (TrackSearch) -> Unit,
    onConfirmSelection: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            label = { Text(stringResource(MR.strings.action_search_hint)) },
            singleLine = true,
            trailingIcon = {
                IconButton(onClick = onDispatchQuery) {
                    Icon(Icons.Filled.Search, contentDescription = stringResource(MR.strings.action_search))
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
        // The branches are checked in order, so both getOrThrow calls run only after a failed
        // Result has been ruled out and cannot throw.
        when {
            // A null result draws nothing under the field.
            queryResult == null -> {}
            // A failure shows its exception's message, or the generic error text when the message
            // is null.
            queryResult.isFailure -> Text(
                queryResult.exceptionOrNull()?.message ?: stringResource(MR.strings.unknown_error),
                color = MaterialTheme.colorScheme.error,
            )
            // A successful search with an empty list shows the no-results text instead of an empty
            // list.
            queryResult.getOrThrow().isEmpty() -> Text(stringResource(MR.strings.no_results_found))
            else -> LazyColumn(modifier = Modifier.heightIn(max = 420.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Rows are keyed by remoteId, and LazyColumn needs those keys to be unique, so
                // each result must have its own remoteId.
                items(queryResult.getOrThrow(), key = { it.remoteId }) {
                    // A row is highlighted when the result equals selected under TrackSearch's
                    // equals.
                    SearchResultItem(it, it == selected) { onSelectedChange(it) }
                }
            }
        }
        // Track is enabled only while a result is selected.
        TrackerSearchActions(selected != null, onConfirmSelection, onDismissRequest)
    }
}

/** Cancel, and Track (bind the selected result) once one is selected. */
@Composable
fun TrackerSearchActions(
    enabled: Boolean,
    onConfirmSelection: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) }
        // When disabled, the Track button ignores clicks, so onConfirmSelection is never called
        // without a selection.
        TextButton(onClick = onConfirmSelection, enabled = enabled) { Text(stringResource(MR.strings.action_track)) }
    }
}

/** One search result: title, type, start and episode count, and the start of its summary. */
@Composable
fun SearchResultItem(
    trackSearch: TrackSearch,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // A selected row gets a 2dp primary-coloured border, and any other row gets a 1dp
    // outline-variant border.
    val outline = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(if (selected) 2.dp else 1.dp, outline, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
    ) {
        Text(trackSearch.title, style = MaterialTheme.typography.titleMedium)
        // Each part is a string, and blank parts are dropped so the separators never double up.
        // For example, "TV", "2020" and 12 episodes give "TV • 2020 • 12 episodes". With "",
        // "2020" and 0 episodes, the count becomes "" through orEmpty and the line reads just
        // "2020".
        val details = listOf(
            trackSearch.publishingType,
            trackSearch.startDate,
            trackSearch.totalEpisodes.takeIf { it > 0 }?.let { "$it ${stringResource(MR.strings.episodes).lowercase()}" }.orEmpty(),
        ).filter { it.isNotBlank() }
        // When every part is blank, the details line is left out entirely.
        if (details.isNotEmpty()) Text(details.joinToString(" • "), style = MaterialTheme.typography.bodySmall)
        // The summary is cut to two lines with an ellipsis and is left out when blank.
        if (trackSearch.summary.isNotBlank()) {
            Text(trackSearch.summary, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
    }
}
