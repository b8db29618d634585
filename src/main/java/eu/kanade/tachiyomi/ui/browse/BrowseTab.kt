/*
 * The browse tab builds its three sub-tabs against the app-level navigator and shows them in a
 * pager that only the tab row moves. The top bar shows the current sub-tab's own actions first,
 * then a fixed overflow menu. Each menu entry hands the navigator and a numeric action code to
 * BrowseMenuAction when clicked. The options getter gives the tab's place, title and icon in the
 * home screen's bar.
 */
package eu.kanade.tachiyomi.ui.browse

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.browse.BrowseMenuAction
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.AppBarActions
import eu.kanade.presentation.components.TabRowLambda
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.ui.browse.extension.extensionsTab
import eu.kanade.tachiyomi.ui.browse.migration.sources.migrateSourceTab
import eu.kanade.tachiyomi.ui.browse.source.sourcesTab
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import tachiyomi.i18n.MR
import tachiyomi.i18n.sy.SYMR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The browse tab of the home screen's bar: the sources, extensions and migration tabs, under a bar
 * whose menu opens the extension repos, feed management, categories, upcoming, infrastructure and
 * the AI assistant.
 */
object BrowseTab : Tab {
    override val options: TabOptions
        /**
         * Composable because stringResource and rememberVectorPainter need a composition.
         */
        @Composable
        get() = TabOptions(
            index = 4u,
            title = stringResource(MR.strings.browse),
            icon = rememberVectorPainter(Icons.Outlined.Explore),
        )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // The sub-tabs and menu actions get this navigator, so the screens they push cover the
        // whole home screen instead of opening inside the tab.
        val navigator = screenNavigator()
        val tabs = persistentListOf(sourcesTab(navigator), extensionsTab(navigator), migrateSourceTab(navigator))
        // The page count comes from the list, three here.
        val pagerState = rememberPagerState { tabs.size }
        val scope = rememberCoroutineScope()
        // Follows the pager, so the bar's leading actions change with the visible sub-tab.
        val tab = tabs[pagerState.currentPage]
        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(MR.strings.browse),
                    actions = {
                        AppBarActions(
                            tab.actions.toPersistentList().addAll(
                                persistentListOf(
                                menuItem(stringResource(MR.strings.label_extension_repos), navigator, 0),
                                menuItem(stringResource(SYMR.strings.feed_manage), navigator, 2),
                                menuItem(stringResource(MR.strings.action_edit_categories), navigator, 3),
                                menuItem(stringResource(MR.strings.label_upcoming), navigator, 5),
                                menuItem("Infrastructure", navigator, 7),
                                menuItem("AI Assistant", navigator, 8),
                                ),
                            ),
                        )
                    },
                )
            },
        ) { contentPadding ->
            Column(modifier = Modifier.padding(top = contentPadding.calculateTopPadding())) {
                // The tab row's highlight follows the pager's current page.
                PrimaryTabRow(selectedTabIndex = pagerState.currentPage) {
                    // TabRowLambda returns a composable function, which is called here by hand
                    // with the current composer.
                    TabRowLambda(tabs, pagerState, scope, 1).invoke(currentComposer, 0)
                }
                // Swiping is off, so pages change only when the pager state is scrolled, as the
                // tab row can with the pagerState and scope it is given. Each page gets only the
                // bottom padding, since the column has already taken the top.
                HorizontalPager(state = pagerState, verticalAlignment = Alignment.Top, userScrollEnabled = false) { page ->
                    tabs[page].content(androidx.compose.foundation.layout.PaddingValues(bottom = contentPadding.calculateBottomPadding()))
                }
            }
        }
    }

    /**
     * The BrowseMenuAction is built only when the entry is clicked.
     */
    private fun menuItem(title: String, navigator: Navigator, action: Int) =
        AppBar.OverflowAction(title = title, onClick = { BrowseMenuAction(navigator, action).invoke() })

    /** The navigator of the app's screens: the one holding the home screen, above its tabs' own. */
    @Composable
    private fun screenNavigator(): Navigator = LocalNavigator.currentOrThrow.let { it.parent ?: it }
}
