/*
 * Builds the top bar of a search over many sources: an app bar whose title is the query field, a
 * sideways-scrolling row of filter chips and, while sources are still answering, a progress bar.
 * It holds no state of its own. The query, filter choice, results toggle and progress counts all
 * arrive as parameters, and every edit leaves through a callback. The caller must therefore pass
 * the new values back in before the bar shows any change.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.AppBar
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SourceFilter
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The search bar of global search and migration search: the query field (searching on the
 * keyboard's search key or the search button), the progress over the asked sources while some are
 * still loading, and chips for all or pinned sources and for hiding sources without results.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlobalSearchToolbar(
    searchQuery: String?,
    progress: Int,
    total: Int,
    navigateUp: () -> Unit,
    onChangeSearchQuery: (String?) -> Unit,
    onSearch: (String) -> Unit,
    sourceFilter: SourceFilter,
    onChangeSearchFilter: (SourceFilter) -> Unit,
    onlyShowHasResults: Boolean,
    onToggleResults: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    Column {
        // A null query shows as an empty field, and each keystroke hands the new text to
        // onChangeSearchQuery. The keyboard's search key calls onSearch with the query as last
        // passed in, or an empty string when it is null. The field's containers are transparent so
        // it blends into the app bar.
        AppBar(
            titleContent = {
                TextField(
                    value = searchQuery.orEmpty(),
                    onValueChange = { onChangeSearchQuery(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(MR.strings.action_search_hint)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch(searchQuery.orEmpty()) }),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                    ),
                )
            },
            navigateUp = navigateUp,
            actions = {
                if (!searchQuery.isNullOrEmpty()) {
                    // The clear button appears only while there is text, and it sets the query to
                    // null, not to an empty string.
                    IconButton(onClick = { onChangeSearchQuery(null) }) {
                        Icon(Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_reset))
                    }
                }
                IconButton(onClick = { onSearch(searchQuery.orEmpty()) }) {
                    // The search button does the same as the keyboard's search key: it calls
                    // onSearch with the query, or an empty string when the query is null.
                    Icon(Icons.Outlined.Search, contentDescription = stringResource(MR.strings.action_search))
                }
            },
            scrollBehavior = scrollBehavior,
        )
        // The chips scroll sideways when they don't fit the width.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // All and PinnedOnly each show as selected only when sourceFilter equals their value,
            // so at most one of the two is lit. Pressing either one reports its value even when it
            // is already chosen.
            FilterChip(
                selected = sourceFilter == SourceFilter.All,
                onClick = { onChangeSearchFilter(SourceFilter.All) },
                label = { Text(stringResource(MR.strings.all)) },
            )
            FilterChip(
                selected = sourceFilter == SourceFilter.PinnedOnly,
                onClick = { onChangeSearchFilter(SourceFilter.PinnedOnly) },
                label = { Text(stringResource(MR.strings.pinned_sources)) },
            )
            // The results chip is independent of the source filter and can be on with either
            // choice.
            FilterChip(
                selected = onlyShowHasResults,
                onClick = onToggleResults,
                label = { Text(stringResource(MR.strings.has_results)) },
            )
        }
        // The bar shows only while progress is below total, filled to progress over total; 3 of 12
        // fills it to 0.25. It disappears once progress reaches total, and with both at 0 the
        // condition is false, so the division is never reached.
        if (progress < total) {
            LinearProgressIndicator(progress = { progress / total.toFloat() }, modifier = Modifier.fillMaxWidth())
        }
    }
}
