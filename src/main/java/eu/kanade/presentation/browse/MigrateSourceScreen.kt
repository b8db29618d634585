/*
 * Lists the sources that hold library anime, each with a badge showing its count, and reports the
 * clicked source. Reading MigrateSourceScreenModel.State, it shows loading first, then the
 * empty-library screen when items are null or empty, and otherwise a lazy list of (source, count)
 * pairs.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.ui.browse.migration.sources.MigrateSourceScreenModel
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.Badge
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/** The sources holding library anime, each with its count; a click picks the source to migrate from. */
@Composable
fun MigrateSourceScreen(
    state: MigrateSourceScreenModel.State,
    contentPadding: PaddingValues,
    onClickItem: (Source) -> Unit,
) {
    when {
        // Loading is checked first. After that, a null or empty list gives the empty-library
        // screen, so the list branch always has items.
        state.isLoading -> LoadingScreen(Modifier.padding(contentPadding))
        state.items.isNullOrEmpty() -> EmptyScreen(MR.strings.information_empty_library, Modifier.padding(contentPadding))
        else -> LazyColumn(contentPadding = contentPadding) {
            // Each item is destructured as a (source, count) pair and keyed by source id, so each
            // source must appear once.
            items(state.items, key = { (source, _) -> source.id }) { (source, count) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClickItem(source) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // A blank name falls back to the id as text; for example, id 1234 with
                        // name "" shows "1234".
                        Text(source.name.ifBlank { source.id.toString() }, style = MaterialTheme.typography.bodyLarge)
                        // A blank language draws no second line; otherwise the code is shown
                        // upper-cased, for example "en" as "EN".
                        if (source.lang.isNotBlank()) Text(source.lang.uppercase(), style = MaterialTheme.typography.bodySmall)
                    }
                    // The badge shows the raw count as text; for example, 12 shows as "12".
                    Badge(count.toString())
                }
            }
        }
    }
}
