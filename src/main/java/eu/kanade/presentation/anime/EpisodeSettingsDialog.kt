/*
 * Draws four tri-state filter rows for the episode list, each showing its current state and
 * reporting the next state through its own callback. The rows hold no state of their own, so the
 * checkbox moves only when the caller stores the reported value and passes it back in.
 */
package eu.kanade.presentation.anime

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import tachiyomi.core.common.preference.TriState
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The episode filters of the episode options: unseen, downloaded, bookmarked and filler episodes. */
@Composable
fun EpisodeFilters(
    unseen: TriState,
    onUnseenChanged: (TriState) -> Unit,
    downloaded: TriState,
    onDownloadedChanged: (TriState) -> Unit,
    bookmarked: TriState,
    onBookmarkedChanged: (TriState) -> Unit,
    fillermarked: TriState,
    onFillermarkedChanged: (TriState) -> Unit,
) {
    FilterRow(stringResource(MR.strings.action_filter_unseen), unseen, onUnseenChanged)
    FilterRow(stringResource(MR.strings.label_downloaded), downloaded, onDownloadedChanged)
    FilterRow(stringResource(MR.strings.action_filter_bookmarked), bookmarked, onBookmarkedChanged)
    // This label is a fixed string rather than a string resource, so unlike the other three rows
    // it is not translated.
    FilterRow("Filler", fillermarked, onFillermarkedChanged)
}

/** A filter's row: a tap goes from off to "only these" to "all but these" and back to off. */
@Composable
private fun FilterRow(label: String, state: TriState, onChange: (TriState) -> Unit) {
    // The next state follows the order in which TriState declares its entries and wraps at the
    // end. With three entries, ordinal 2 gives (2 + 1) % 3 = 0, the first entry again. Reordering
    // the enum changes the cycle.
    val next = TriState.entries[(state.ordinal + 1) % TriState.entries.size]
    // The whole row is the click target, so a tap on the label or on the checkbox gives the same
    // result.
    Row(modifier = Modifier.fillMaxWidth().clickable { onChange(next) }, verticalAlignment = Alignment.CenterVertically) {
        // onClick = null makes the checkbox draw only, so it never takes the tap away from the
        // row.
        TriStateCheckbox(
            state = when (state) {
                TriState.OFF -> ToggleableState.Off
                TriState.INCLUDE -> ToggleableState.On
                // An excluded filter shows as the checkbox's indeterminate dash.
                TriState.EXCLUDE -> ToggleableState.Indeterminate
            },
            onClick = null,
            modifier = Modifier.padding(8.dp),
        )
        Text(label)
    }
}
