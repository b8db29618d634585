/*
 * Draws the pieces of one source's section on a global search screen. GlobalSearchResultItem draws
 * a header with the source's name and subtitle, followed by whatever content it is given. The
 * other three composables are standalone rows for a source that is still loading, has failed or
 * found nothing. The header is the only part here that takes a press.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** One source's section of a global search: its name and language over [content]; the header opens the source. */
@Composable
fun GlobalSearchResultItem(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        // Only this header row is clickable, across the full width; the content drawn below it
        // keeps its own clicks.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(start = 16.dp, end = 8.dp, top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                Text(text = subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
        // Content is placed after the header in the same column, under the caller's modifier.
        content()
    }
}

/** A source still searching. */
@Composable
fun GlobalSearchLoadingResultItem() {
    // A small centered spinner, 24 dp with a 2 dp stroke, takes the place the results will fill.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}

/** A source whose search failed, with why. */
@Composable
fun GlobalSearchErrorResultItem(message: String?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon has no content description, since the message beside it says what went wrong.
        Icon(Icons.Outlined.Error, contentDescription = null, tint = MaterialTheme.colorScheme.error)
        // A null message falls back to the generic unknown-error string, so the row never shows
        // empty text.
        Text(text = message ?: stringResource(MR.strings.unknown_error), style = MaterialTheme.typography.bodyMedium)
    }
}

/** A source that found nothing. */
@Composable
fun GlobalSearchEmptyResultItem() {
    // The 16 dp start padding matches the header's, so the message lines up under the source's
    // name.
    Text(
        text = stringResource(MR.strings.no_results_found),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}
