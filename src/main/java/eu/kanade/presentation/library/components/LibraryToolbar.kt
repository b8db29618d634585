/*
 * Builds the library's top bar in one of two modes, chosen by selectedCount. With a selection it
 * shows the action-mode bar; otherwise the title area and the first action follow searchQuery.
 * When searchQuery is null the bar shows the title and a search button. When it is non-null it
 * shows a text field and a close button. Those two buttons open and close search by sending "" and
 * null through onSearchQueryChange, so the caller's query state alone decides which one appears.
 * The filter, refresh and random buttons appear only when their callbacks are given.
 */
package eu.kanade.presentation.library.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Sort
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.material.icons.outlined.FlipToBack
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.SelectAll
import androidx.compose.material.icons.outlined.Shuffle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.AppBarActions
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.TabText
import tachiyomi.presentation.core.i18n.stringResource

/** The library bar's title: the library's or the open category's name, and how many anime it holds. */
data class LibraryToolbarTitle(
    val text: String,
    val numberOfAnime: Int? = null,
)

/**
 * The library's top bar. With anime selected it counts them and offers select all, invert and
 * clear; otherwise it shows [title] (or the search field while [searchQuery] is not null) and the
 * search, sort, display and, where given, filter, refresh and random actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LibraryToolbar(
    hasActiveFilters: Boolean,
    selectedCount: Int,
    title: LibraryToolbarTitle,
    onClickUnselectAll: () -> Unit,
    onClickSelectAll: () -> Unit,
    onClickInvertSelection: () -> Unit,
    onClickFilter: (() -> Unit)?,
    onClickSort: () -> Unit,
    onClickDisplay: () -> Unit,
    onClickRefresh: (() -> Unit)?,
    onClickOpenRandomAnime: (() -> Unit)?,
    searchQuery: String?,
    onSearchQueryChange: (String?) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior?,
) {
    /**
     * Any count above zero switches to action mode; zero or a negative count shows the normal bar.
     */
    if (selectedCount > 0) {
        // The counter shows selectedCount, and cancelling the action mode calls
        // onClickUnselectAll.
        AppBar(
            title = null,
            actionModeCounter = selectedCount,
            onCancelActionMode = onClickUnselectAll,
            actionModeActions = {
                AppBarActions(
                    persistentListOf(
                        AppBar.Action(stringResource(MR.strings.action_select_all), Icons.Outlined.SelectAll, onClick = onClickSelectAll),
                        AppBar.Action(stringResource(MR.strings.action_select_inverse), Icons.Outlined.FlipToBack, onClick = onClickInvertSelection),
                    ),
                )
            },
            scrollBehavior = scrollBehavior,
        )
        // Returning here keeps the normal bar from being composed as well, so only one bar exists
        // at a time.
        return
    }
    AppBar(
        titleContent = {
            if (searchQuery != null) {
                // The field is controlled: it shows searchQuery, and each edit goes to the caller,
                // so typed text appears only once the caller passes the new query back. The
                // keyboard's search key adds no action of its own, because KeyboardActions is
                // empty.
                TextField(
                    value = searchQuery,
                    onValueChange = { onSearchQueryChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(MR.strings.action_search_hint)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                    ),
                )
            } else {
                // Shown only while searchQuery is null, in place of the search field.
                Row {
                    // The anime count goes in TabText's badge rather than in the title text.
                    TabText(text = title.text, badgeCount = title.numberOfAnime)
                }
            }
        },
        actions = {
            if (searchQuery != null) {
                // Sending null closes search. On the next composition the title and the search
                // button return.
                IconButton(onClick = { onSearchQueryChange(null) }) {
                    Icon(Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_cancel))
                }
            } else {
                // Sending an empty string opens search with a blank field. The empty screen treats
                // an empty query like no search, so it offers no global search until text is
                // typed.
                IconButton(onClick = { onSearchQueryChange("") }) {
                    Icon(Icons.Outlined.Search, contentDescription = stringResource(MR.strings.action_search))
                }
            }
            if (onClickFilter != null) {
                // The icon is tinted primary while filters are active and otherwise keeps the
                // current content colour, so an active filter shows without opening the sheet.
                IconButton(onClick = onClickFilter) {
                    Icon(
                        Icons.Outlined.FilterList,
                        contentDescription = stringResource(MR.strings.action_filter),
                        tint = if (hasActiveFilters) MaterialTheme.colorScheme.primary else LocalContentColor.current,
                    )
                }
            }
            AppBarActions(
                persistentListOf(
                    AppBar.Action(stringResource(MR.strings.action_sort), Icons.AutoMirrored.Outlined.Sort, onClick = onClickSort),
                    AppBar.Action(stringResource(MR.strings.action_display), Icons.Outlined.GridView, onClick = onClickDisplay),
                ),
            )
            if (onClickRefresh != null) {
                // Present only when a refresh callback is given.
                IconButton(onClick = onClickRefresh) {
                    Icon(Icons.Outlined.Refresh, contentDescription = stringResource(MR.strings.action_update_library))
                }
            }
            if (onClickOpenRandomAnime != null) {
                // Present only when a random-anime callback is given.
                IconButton(onClick = onClickOpenRandomAnime) {
                    Icon(Icons.Outlined.Shuffle, contentDescription = stringResource(MR.strings.action_sort_random))
                }
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
