/*
 * Draws the details screen's top bar in one of two modes, chosen only by the selection count. The
 * title, the navigation icon and the action row all read the same actionMode flag, so they switch
 * together. Each button just passes its click to a callback given by the caller. The bar holds no
 * state of its own.
 */
package eu.kanade.presentation.anime.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.material.icons.outlined.FlipToBack
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.SelectAll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The details screen's bar. With episodes selected ([selectedCount] > 0) it shows their count, a
 * close button and select all / invert; otherwise back, [title] once [isEnabled] (the header has
 * scrolled away), filter, refresh and more.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimeToolbar(
    title: String,
    onBack: () -> Unit,
    isEnabled: Boolean,
    onSearch: () -> Unit,
    onFilter: () -> Unit,
    onSort: () -> Unit,
    onTabChange: (Int) -> Unit,
    onSelectAll: () -> Unit,
    onInvertSelection: () -> Unit,
    onDownload: () -> Unit,
    onMarkRead: () -> Unit,
    onDelete: () -> Unit,
    onMore: () -> Unit,
    selectedCount: Int,
    onRefresh: () -> Unit,
    onSettings: () -> Unit,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    // Any positive count turns on selection mode. A count of 0 or below shows the normal bar, so
    // the bar leaves selection mode only when the caller clears its selection.
    val actionMode = selectedCount > 0
    // In selection mode the title is the count, so 3 selected episodes show "3". Otherwise the
    // title is empty until isEnabled turns true. A long title is cut to one line with an ellipsis.
    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = if (actionMode) selectedCount.toString() else if (isEnabled) title else "",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        navigationIcon = {
            if (actionMode) {
                // Close calls onClose rather than onBack, so ending a selection is kept apart from
                // leaving the screen.
                IconButton(onClick = onClose) {
                    Icon(Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_close))
                }
            } else {
                // The arrow comes from the AutoMirrored set, so it points the other way in
                // right-to-left layouts.
                IconButton(onClick = onBack) {
                    Icon(
                        Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = stringResource(MR.strings.action_bar_up_description),
                    )
                }
            }
        },
        actions = {
            if (actionMode) {
                // Select all and invert only notify the caller, which owns the selection. The new
                // count comes back through selectedCount when the bar recomposes.
                IconButton(onClick = onSelectAll) {
                    Icon(Icons.Outlined.SelectAll, contentDescription = stringResource(MR.strings.action_select_all))
                }
                IconButton(onClick = onInvertSelection) {
                    Icon(Icons.Outlined.FlipToBack, contentDescription = stringResource(MR.strings.action_select_inverse))
                }
            } else {
                // The browsing actions appear in this order: filter, refresh, more. Their
                // descriptions come from string resources, so screen readers can announce each
                // button.
                IconButton(onClick = onFilter) {
                    Icon(Icons.Outlined.FilterList, contentDescription = stringResource(MR.strings.action_filter))
                }
                IconButton(onClick = onRefresh) {
                    Icon(Icons.Outlined.Refresh, contentDescription = stringResource(MR.strings.action_webview_refresh))
                }
                IconButton(onClick = onMore) {
                    Icon(Icons.Outlined.MoreVert, contentDescription = stringResource(MR.strings.label_more))
                }
            }
        },
    )
}
