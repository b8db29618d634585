/*
 * Draws the top of a source's browse screen: an app bar and, under it, a row of chips. Whether
 * searchQuery is null switches the title between the source's name and a search field. Each edit
 * goes to onSearchQueryChange, and the keyboard's search key or the search icon sends the query to
 * onSearch. The display menu's open flag is the only state kept here; all else comes in as
 * parameters and goes out through callbacks. Which chips and actions appear depends on the
 * source's type.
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
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.AppBarActions
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The bar of a source's browse screen: the source's name, or the search field while [searchQuery]
 * is not null ([onSearch] runs the search); the display mode menu; "Open in browser" for a source
 * on the web; and a row of chips for the popular and latest listings and the filters. The help
 * ([onHelpClick]) and settings ([onSettingsClick]) of a source are not offered here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowseSourceToolbar(
    searchQuery: String?,
    onSearchQueryChange: (String?) -> Unit,
    source: AnimeSource?,
    displayMode: LibraryDisplayMode,
    onDisplayModeChange: (LibraryDisplayMode) -> Unit,
    navigateUp: () -> Unit,
    onWebViewClick: () -> Unit,
    onHelpClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onSearch: (String) -> Unit,
    onFilterClick: () -> Unit,
    onPopularClick: () -> Unit,
    onLatestClick: () -> Unit,
) {
    // Remembered across recompositions, so the menu stays open until a mode is picked or it is
    // dismissed; it is not saved across configuration changes.
    var showDisplayMenu by remember { mutableStateOf(false) }
    Column {
        AppBar(
            titleContent = {
                if (searchQuery != null) {
                    // The field shows searchQuery, not text of its own, so typing shows only once
                    // the caller feeds the new value back.
                    TextField(
                        value = searchQuery,
                        onValueChange = { onSearchQueryChange(it) },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(stringResource(MR.strings.action_search_hint)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { onSearch(searchQuery) }),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                        ),
                    )
                } else {
                    // With no source the title is empty.
                    Text(source?.name.orEmpty(), maxLines = 1)
                }
            },
            navigateUp = navigateUp,
            actions = {
                IconButton(onClick = { if (searchQuery == null) onSearchQueryChange("") else onSearch(searchQuery) }) {
                    // The button around this icon opens an empty search field when none is shown,
                    // and otherwise searches the current query.
                    Icon(Icons.Outlined.Search, contentDescription = stringResource(MR.strings.action_search))
                }
                if (searchQuery != null) {
                    // Reports null, which, once fed back as searchQuery, hides the field and this
                    // close button.
                    IconButton(onClick = { onSearchQueryChange(null) }) {
                        Icon(Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_cancel))
                    }
                }
                IconButton(onClick = { showDisplayMenu = true }) {
                    Icon(Icons.Outlined.GridView, contentDescription = stringResource(MR.strings.action_display_mode))
                }
                DropdownMenu(expanded = showDisplayMenu, onDismissRequest = { showDisplayMenu = false }) {
                    // Each mode is paired with its label; the radio of the current displayMode is
                    // filled, and picking any mode, even the current one, reports it and closes
                    // the menu.
                    listOf(
                        LibraryDisplayMode.ComfortableGrid to MR.strings.action_display_comfortable_grid,
                        LibraryDisplayMode.CompactGrid to MR.strings.action_display_grid,
                        LibraryDisplayMode.List to MR.strings.action_display_list,
                    ).forEach { (mode, label) ->
                        DropdownMenuItem(
                            text = { Text(stringResource(label)) },
                            leadingIcon = { RadioButton(selected = mode == displayMode, onClick = null) },
                            onClick = {
                                onDisplayModeChange(mode)
                                showDisplayMenu = false
                            },
                        )
                    }
                }
                if (source is AnimeHttpSource) {
                    // Only an AnimeHttpSource gets the overflow entry that opens it in the
                    // browser.
                    AppBarActions(
                        persistentListOf(AppBar.OverflowAction(stringResource(MR.strings.action_open_in_browser), onWebViewClick)),
                    )
                }
            },
        )
        // The chips scroll sideways when they don't fit the width.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The popular and filter chips always show, and no chip marks which listing is active.
            AssistChip(
                onClick = onPopularClick,
                label = { Text(stringResource(MR.strings.popular)) },
                leadingIcon = { Icon(Icons.Outlined.Favorite, contentDescription = null) },
            )
            // A null source, or one that isn't an AnimeCatalogueSource, gets no Latest chip, just
            // like one whose supportsLatest is false.
            if ((source as? AnimeCatalogueSource)?.supportsLatest == true) {
                AssistChip(
                    onClick = onLatestClick,
                    label = { Text(stringResource(MR.strings.latest)) },
                    leadingIcon = { Icon(Icons.Outlined.NewReleases, contentDescription = null) },
                )
            }
            AssistChip(
                onClick = onFilterClick,
                label = { Text(stringResource(MR.strings.action_filter)) },
                leadingIcon = { Icon(Icons.Outlined.FilterList, contentDescription = null) },
            )
        }
    }
}
