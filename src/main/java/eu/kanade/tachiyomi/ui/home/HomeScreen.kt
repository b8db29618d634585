/*
 * Hosts the app's tabs. Content wraps them in a TabNavigator that starts on defaultTab, and copies
 * the tab on show into currentTab after each composition. It lays them out in a scaffold: a start
 * bar drawn by HomeComposableLambda from the tab list and the navigation style, and on narrow
 * screens a bottom bar of every tab. Bar and rail items find the selected tab by comparing keys
 * and switch the TabNavigator when pressed. renderTab draws a tab's content under its own
 * saveable-state key, so each tab keeps its state.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import eu.kanade.core.preference.asState
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.presentation.util.isWideScreen
import tachiyomi.presentation.core.components.material.NavigationBar
import tachiyomi.presentation.core.components.material.Scaffold
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.TabNavigator
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.ui.browse.BrowseTab
import eu.kanade.tachiyomi.ui.history.HistoryTab
import eu.kanade.tachiyomi.ui.library.LibraryTab
import eu.kanade.tachiyomi.ui.more.MoreTab
import eu.kanade.tachiyomi.ui.updates.UpdatesTab

/**
 * The first screen: the open tab above a bar with every tab's icon and title, or beside a rail of
 * them on a wide screen.
 */
object HomeScreen : Screen {
    /**
     * The order here is the order of the bar's items; FeedTab comes first even though the screen
     * opens on defaultTab.
     */
    private val tabs = listOf(FeedTab, LibraryTab, UpdatesTab, HistoryTab, BrowseTab, MoreTab)

    /** The tab the home screen opens on. */
    val defaultTab: Tab = LibraryTab

    /** The tab on show, or null before the home screen has been composed. */
    var currentTab: Tab? = null
        /**
         * Only Content writes it, so other code can read the tab on show but not change it.
         */
        private set

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // The TabNavigator owns the current tab; setting tabNavigator.current from an item
        // recomposes this block with the new tab.
        TabNavigator(tab = defaultTab) { tabNavigator ->
            val current = tabNavigator.current as Tab
            // SideEffect runs only after a composition succeeds, so currentTab changes once the
            // new tab is committed, never during a composition that gets thrown away.
            SideEffect { currentTab = current }
            val scope = rememberCoroutineScope()
            // remember keeps the state from being rebuilt on every recomposition; asState ties its
            // updates to the composition's coroutine scope.
            val navStyle = remember { Injekt.get<UiPreferences>().navStyle().asState(scope) }
            // Held in state for the start bar, which redraws when it changes; nothing in this file
            // changes it.
            val railTabs = remember { mutableStateOf(tabs) }
            // On a wide screen the bottom bar is left out and the start bar alone offers the tabs.
            val wide = isWideScreen()
            Scaffold(
                startBar = { HomeComposableLambda(railTabs, navStyle, 3).invoke(currentComposer, 0) },
                bottomBar = {
                    if (!wide) {
                        // Read once so the bar and contentColorFor use the same color and its
                        // content gets the matching contrast.
                        val containerColor = NavigationBarDefaults.containerColor
                        NavigationBar(
                            Modifier,
                            containerColor,
                            contentColorFor(containerColor),
                            NavigationBarDefaults.Elevation,
                            NavigationBarDefaults.windowInsets,
                        ) {
                            // alwaysShowLabel true keeps every title visible, not only the
                            // selected one's.
                            tabs.forEach { TabNavigationItem(it, alwaysShowLabel = true) }
                        }
                    }
                },
            ) { contentPadding ->
                Box(Modifier.fillMaxSize().padding(contentPadding)) {
                    // The tab's content is drawn inside a box padded by the scaffold's padding, so
                    // it stays clear of both bars.
                    HomeComposableLambda(this@HomeScreen, current, 0, 2).invoke(currentComposer, 0)
                }
            }
        }
    }

    /** The tab's content, its saveable state kept apart from the other tabs'. */
    @Composable
    fun renderTab(tab: Tab) {
        // saveableState pairs the key with the tab, so rememberSaveable values of one tab survive
        // a switch to another and come back when the tab is reopened.
        LocalTabNavigator.current.saveableState("currentTab", tab) {
            tab.Content()
        }
    }

    /** A bar item: the tab's icon and title; pressing it shows the tab. */
    @Composable
    fun RowScope.TabNavigationItem(tab: Tab, alwaysShowLabel: Boolean) {
        val tabNavigator = LocalTabNavigator.current
        // Tabs are matched by key, not by object, so any tab object with the same key counts as
        // selected.
        val selected = tabNavigator.current.key == tab.key
        // Pressing the selected item does nothing; only a press on another tab sets
        // tabNavigator.current.
        NavigationBarItem(
            selected = selected,
            onClick = { if (!selected) tabNavigator.current = tab },
            icon = { HomeTabContent(tab, 0).invoke(currentComposer, 0) },
            label = { HomeTabContent(tab, 1).invoke(currentComposer, 0) },
            alwaysShowLabel = alwaysShowLabel,
        )
    }

    /** A bar item ([TabNavigationItem]) placed on its own, in a row of its own. */
    @Composable
    fun NavigationItem(tab: Tab, alwaysShowLabel: Boolean) {
        // The Row supplies the RowScope that TabNavigationItem needs as an extension, so the item
        // can be placed outside a navigation bar.
        Row { TabNavigationItem(tab, alwaysShowLabel) }
    }

    /** A rail item: the tab's icon and title; pressing it shows the tab. */
    @Composable
    fun NavigationRailItem(tab: Tab) {
        val tabNavigator = LocalTabNavigator.current
        val selected = tabNavigator.current.key == tab.key
        // Same selection rule as TabNavigationItem, but for a rail, which takes no
        // alwaysShowLabel.
        NavigationRailItem(
            selected = selected,
            onClick = { if (!selected) tabNavigator.current = tab },
            icon = { HomeTabContent(tab, 2).invoke(currentComposer, 0) },
            label = { HomeTabContent(tab, 1).invoke(currentComposer, 0) },
        )
    }

    /**
     * Draws a tab's icon with its title as the content description; checkNotNull throws
     * IllegalStateException for a tab whose options give no icon.
     */
    @Composable
    fun TabIcon(tab: Tab) {
        val options = tab.options
        Icon(painter = checkNotNull(options.icon), contentDescription = options.title)
    }
}
