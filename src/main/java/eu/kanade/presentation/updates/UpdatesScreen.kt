/*
 * Lays out the updates tab: a scaffold whose top bar holds a calendar button, with the list below
 * wrapped in pull-to-refresh. The list comes from the screen model's state. Its rows are built by
 * updatesUiItems from the day headers and episode items in that list. Taps on covers and rows, the
 * calendar button and refreshes are all passed up as callbacks, and this screen holds no state of
 * its own.
 */
package eu.kanade.presentation.updates

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBar
import eu.kanade.tachiyomi.ui.updates.UpdatesItem
import eu.kanade.tachiyomi.ui.updates.UpdatesScreenModel
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/** The updates tab: its bar and the new episodes of the library by the day they were fetched. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdatesScreen(
    state: UpdatesScreenModel.State,
    onCalendarClicked: () -> Unit,
    onClickCover: (UpdatesItem) -> Unit,
    onClickUpdate: (UpdatesItem) -> Unit,
    isRefreshing: Boolean = false,
    onRefresh: () -> Unit = {},
) {
    // The scaffold passes its scroll behaviour into the top bar, so the bar can react as the
    // content scrolls.
    Scaffold(
        topBar = { scrollBehavior -> UpdatesAppBar(onCalendarClicked, scrollBehavior) },
    ) { contentPadding ->
        val list = state.list
        // Pulling the list down updates the library.
        PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh) { when {
            // A null list means the state has not loaded yet, so a loading indicator is shown. An
            // empty list means it loaded with nothing in it.
            list == null -> LoadingScreen(Modifier.padding(contentPadding))
            // The empty message gets the scaffold's padding so it is not drawn under the top bar.
            list.isEmpty() -> EmptyScreen(MR.strings.information_no_recent, Modifier.padding(contentPadding))
            else -> LazyColumn(contentPadding = contentPadding) {
                updatesUiItems(list, onClickCover, onClickUpdate)
            }
        } }
    }
}

/** The updates tab's bar: its title and the button to the calendar of upcoming episodes. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdatesAppBar(
    onCalendarClicked: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
) {
    AppBar(
        title = stringResource(MR.strings.label_recent_updates),
        modifier = modifier,
        actions = {
            IconButton(onClick = onCalendarClicked) {
                Icon(Icons.Outlined.CalendarMonth, contentDescription = stringResource(MR.strings.action_view_upcoming))
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
