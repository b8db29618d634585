/*
 * Lays out preferences in one LazyColumn. A lone item becomes one lazy item, and a group becomes a
 * header item followed by one item per row, each drawn by PreferenceItem.
 */
package eu.kanade.presentation.more.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.presentation.more.settings.widget.PreferenceGroupHeader

/** A scrolling list of preferences; a group shows its header, then its enabled rows. */
@Composable
fun PreferenceScreen(
    items: List<Preference>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        items.forEach { preference ->
            when (preference) {
                is Preference.PreferenceGroup -> {
                    // A disabled group is skipped whole, header and rows; return@forEach moves on
                    // to the next preference.
                    if (!preference.enabled) return@forEach
                    item { PreferenceGroupHeader(title = preference.title) }
                    items(preference.preferenceItems) { PreferenceItem(item = it) }
                }
                is Preference.PreferenceItem<*> -> item { PreferenceItem(item = preference) }
            }
        }
    }
}
