/*
 * Draws the library tab from LibraryScreenModel's state: a toolbar whose title and count depend on
 * the category tabs, a bottom bar for moving the selected anime while any are selected, and
 * pull-to-refresh around a loading, empty or full library. The tab holds only the page on show and
 * which settings dialog is open. Everything else comes from the screen model's state flow and is
 * changed through its methods. The change-category dialog shows while state.changeCategory is not
 * null. The settings dialogs each get a LibrarySettingsScreenModel for the category of the current
 * page.
 */
package eu.kanade.tachiyomi.ui.library

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CollectionsBookmark
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.material.icons.outlined.Label
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import eu.kanade.presentation.category.components.CategoryDialogBinder
import eu.kanade.tachiyomi.ui.category.CategoryScreen
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.ui.platform.LocalContext
import eu.kanade.tachiyomi.data.library.LibraryUpdateJob
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.category.displayName
import eu.kanade.presentation.library.LibraryDisplayDialog
import eu.kanade.presentation.library.LibrarySettingsDialog
import eu.kanade.presentation.library.LibrarySortDialog
import eu.kanade.presentation.library.components.LibraryContent
import eu.kanade.presentation.library.components.LibraryToolbar
import eu.kanade.presentation.library.components.LibraryToolbarTitle
import eu.kanade.presentation.util.Tab
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.GlobalSearchScreen

/**
 * The library tab of the home screen's bar: the favourite anime, page by category.
 */
@OptIn(ExperimentalMaterial3Api::class)
object LibraryTab : Tab {
    /**
     * The index 1u puts the tab second, after FeedTab.
     */
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 1u,
            title = stringResource(MR.strings.label_library),
            icon = rememberVectorPainter(Icons.Outlined.CollectionsBookmark),
        )

    /**
     * Which of the three settings dialogs is open; null while none is.
     */
    private enum class Dialog { Settings, Sort, Display }

    @Composable
    override fun Content() {
        // Screens go on the navigator above the home screen's tabs.
        val navigator = LocalNavigator.currentOrThrow.let { it.parent ?: it }
        // rememberScreenModel keeps one model for this screen; building it starts the collection
        // of library rows in its init.
        val screenModel = rememberScreenModel { LibraryScreenModel() }
        // Each update of the model's state recomposes this content with the new value.
        val state by screenModel.state.collectAsState()
        // An index into state.groups, the same order as state.categories; it starts on the first
        // category.
        var page by remember { mutableIntStateOf(0) }
        var dialog by remember { mutableStateOf<Dialog?>(null) }
        // Null when the page is out of range, e.g. with groups [Default, Watching], page 1 gives
        // Watching and page 2 gives null.
        val category = state.categories.getOrNull(page)
        val context = LocalContext.current
        // The flow is remembered so it is not rebuilt on each recomposition; false stands until
        // the job's first report.
        val isRefreshing by remember { LibraryUpdateJob.isRunningFlow(context) }.collectAsState(false)
        // The refresh action and pulling the library down update the library, or the category shown.
        val onRefresh = { LibraryUpdateJob.start(context, category.takeIf { state.categories.size > 1 }); Unit }

        // Only the anime count, title and selection count in the toolbar vary; the toolbar always
        // gets hasActiveFilters false and no random-anime action.
        Scaffold(
            topBar = { scrollBehavior ->
                val tabsShown = state.showCategoryTabs && state.categories.size > 1
                val title = if (tabsShown || category == null) {
                    // With tabs shown the tabs name each category, so the title stays the
                    // library's own label.
                    stringResource(MR.strings.label_library)
                } else {
                    // With one category and no tabs its name is the title. The count follows the
                    // same rule: with tabs, groups of 3 and 5 give 8; without, the shown
                    // category's size; shown only when showAnimeCount is on.
                    category.displayName()
                }
                val count = if (tabsShown) state.groups.sumOf { it.items.size } else category?.let(state::countOf)
                LibraryToolbar(
                    hasActiveFilters = false,
                    selectedCount = state.selection.size,
                    title = LibraryToolbarTitle(title, count.takeIf { state.showAnimeCount }),
                    onClickUnselectAll = screenModel::clearSelection,
                    onClickSelectAll = { screenModel.selectAll(page) },
                    onClickInvertSelection = { screenModel.invertSelection(page) },
                    onClickFilter = { dialog = Dialog.Settings },
                    onClickSort = { dialog = Dialog.Sort },
                    onClickDisplay = { dialog = Dialog.Display },
                    onClickRefresh = onRefresh,
                    onClickOpenRandomAnime = null,
                    searchQuery = state.searchQuery,
                    onSearchQueryChange = screenModel::search,
                    scrollBehavior = scrollBehavior,
                )
            },
            bottomBar = {
                if (state.selectionMode) {
                    // Shown only while something is selected, so leaving selection mode removes
                    // the bar.
                    BottomAppBar {
                        // The dialog does not open at once: the model first works out each
                        // category's box off the main thread, then sets changeCategory.
                        TextButton(onClick = screenModel::openChangeCategoryDialog) {
                            Icon(Icons.Outlined.Label, contentDescription = null)
                            Text(stringResource(MR.strings.action_move_category))
                        }
                    }
                }
            },
        ) { contentPadding ->
            PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh) { when {
                // Checked before the empty case: isLoading starts true, so the empty screen cannot
                // show before the first rows arrive.
                state.isLoading -> LoadingScreen(Modifier.padding(contentPadding))
                // Empty means no groups at all; a library whose categories exist but hold no
                // matching anime still takes the last branch.
                state.isLibraryEmpty -> EmptyScreen(
                    stringRes = MR.strings.information_empty_library,
                    modifier = Modifier.padding(contentPadding),
                )
                else -> LibraryContent(
                    categories = state.categories,
                    searchQuery = state.searchQuery,
                    selection = state.selection,
                    contentPadding = contentPadding,
                    currentPage = { page },
                    hasActiveFilters = false,
                    showPageTabs = state.showCategoryTabs,
                    onChangeCurrentPage = { page = it },
                    onAnimeClicked = { navigator.push(AnimeScreen(it)) },
                    onToggleSelection = screenModel::toggleSelection,
                    onToggleRangeSelection = screenModel::toggleRangeSelection,
                    getNumberOfAnimeForCategory = { if (state.showAnimeCount) state.countOf(it) else null },
                    getDisplayMode = { state.displayMode },
                    onGlobalSearchClicked = { navigator.push(GlobalSearchScreen(state.searchQuery.orEmpty())) },
                    getColumnsForOrientation = { 0 },
                    getLibraryForPage = state::itemsOn,
                    onContinueWatchingClicked = null,
                    getShowUnviewedBadge = { state.showUnviewedBadge },
                )
            } }
        }

        // Cancelling clears changeCategory; confirming calls setCategories, which clears both the
        // selection and the dialog before the database write.
        state.changeCategory?.let { selection ->
            CategoryDialogBinder(
                selection,
                screenModel::closeChangeCategoryDialog,
                { navigator.push(CategoryScreen) },
                { add: List<Long>, remove: List<Long> -> screenModel.setCategories(add, remove) },
                0,
                0,
            ).invoke(currentComposer, 0)
        }

        // Each dialog closes by setting dialog back to null, through the screen model's onDismiss.
        val onDismiss = { dialog = null }
        when (dialog) {
            // remember keyed on category builds a new model when the page's category changes, so
            // the dialog acts on the category on show.
            Dialog.Settings -> LibrarySettingsDialog(onDismiss, remember(category) { LibrarySettingsScreenModel(category, onDismiss) }, category)
            Dialog.Sort -> LibrarySortDialog(remember(category) { LibrarySettingsScreenModel(category, onDismiss) })
            Dialog.Display -> LibraryDisplayDialog(remember { LibrarySettingsScreenModel(category, onDismiss) })
            // With no dialog open nothing is drawn.
            null -> Unit
        }
    }
}
