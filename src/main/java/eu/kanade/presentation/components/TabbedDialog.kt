/*
 * Builds a tabbed dialog in which the tab row and the horizontal pager share one PagerState. The
 * tab row reads the pager's current page to mark its selected tab, and a tab press starts an
 * animated scroll in a coroutine scope remembered with the dialog. The overflow menu keeps its own
 * open flag and gives its content a callback that closes it, so menu items can close the menu
 * after they act. By default the page count is the number of titles, so each title's index is also
 * the index of the page passed to content.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The overflow menu of a tabbed dialog's tab row: a "more" button opening a dropdown with
 * [content], which gets the action that closes the menu.
 */
@Composable
fun TabbedDialogMenu(content: @Composable ColumnScope.(() -> Unit) -> Unit) {
    // The open flag is remembered, so it survives recomposition, but it starts closed again
    // whenever the menu re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    // wrapContentSize with TopStart keeps the box only as large as the button, so the dropdown
    // opens next to the button.
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
        // The button only opens the menu; it has no other effect.
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = stringResource(MR.strings.label_more))
        }
        // A tap outside or the back key only closes the menu and calls nothing in content.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The lambda passed to content sets the flag back to false, so an item can call it
            // after its action to close the menu.
            content { expanded = false }
        }
    }
}

/**
 * A dialog with a tab per title of [tabTitles] over a pager of [content]'s pages (choosing a tab
 * scrolls to its page); [tabOverflowMenuContent], where given, fills the tab row's overflow menu.
 * MultiSheetLambda's first body restarts it.
 */
@Composable
fun TabbedDialog(
    onDismissRequest: () -> Unit,
    tabTitles: ImmutableList<String>,
    modifier: Modifier = Modifier,
    tabOverflowMenuContent: (@Composable ColumnScope.(() -> Unit) -> Unit)? = null,
    pagerState: PagerState = rememberPagerState { tabTitles.size },
    content: @Composable (Int) -> Unit,
) {
    // The scope is bound to this composable, so scroll coroutines started by tab presses are
    // cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(modifier = modifier, shape = MaterialTheme.shapes.extraLarge) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // selectedTabIndex follows currentPage, so a swipe of the pager also moves the
                    // indicator. weight(1f) gives the tabs whatever width the menu button leaves.
                    PrimaryTabRow(selectedTabIndex = pagerState.currentPage, modifier = Modifier.weight(1f)) {
                        // A title's position in the list is the page its tab scrolls to; for
                        // example, the second title scrolls to page 1.
                        tabTitles.forEachIndexed { index, title ->
                            Tab(
                                selected = pagerState.currentPage == index,
                                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                                text = { Text(title) },
                            )
                        }
                    }
                    // Without menu content no button is drawn, and the tab row takes the full
                    // width.
                    if (tabOverflowMenuContent != null) TabbedDialogMenu(tabOverflowMenuContent)
                }
                // The pager calls content with each page index it lays out, and the vertical
                // padding separates the pages from the tab row.
                HorizontalPager(state = pagerState, modifier = Modifier.padding(vertical = 8.dp)) { page ->
                    content(page)
                }
            }
        }
    }
}
