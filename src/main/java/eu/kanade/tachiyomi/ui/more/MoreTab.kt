/*
 * Supplies the home bar's more tab: its options give the tab's place, title and icon, and its
 * content turns the base and UI preferences and the download queue into Compose state. It hands
 * that state to MoreScreen together with click handlers. Because the values are read through
 * collectAsState, the screen recomposes when a switch, the navigation style or the queue changes.
 * Each entry click pushes its screen, and the alternate click swaps the current tab.
 */
package eu.kanade.tachiyomi.ui.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalUriHandler
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.domain.base.BasePreferences
import eu.kanade.domain.ui.UiPreferences
import eu.kanade.presentation.more.MoreScreen
import eu.kanade.presentation.more.settings.screen.about.AboutLinkAction
import eu.kanade.presentation.more.settings.screen.about.AboutScreen
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.data.download.DownloadManager
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreen
import eu.kanade.tachiyomi.ui.setting.SettingsScreen
import eu.kanade.tachiyomi.ui.stats.StatsScreen
import eu.kanade.tachiyomi.ui.storage.StorageScreen
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import eu.kanade.tachiyomi.ui.category.CategoryScreen

/**
 * The more tab of the home screen's bar: the app-wide switches and the way to the statistics,
 * the settings and the about screen.
 */
object MoreTab : Tab {
    /**
     * The getter is composable because stringResource and rememberVectorPainter only run inside
     * composition.
     */
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 5u,
            title = stringResource(MR.strings.label_more),
            icon = rememberVectorPainter(Icons.Outlined.MoreHoriz),
        )

    @Composable
    override fun Content() {
        // The tabs have a navigator of their own; screens go on the one holding the home screen.
        val navigator = LocalNavigator.currentOrThrow.let { it.parent ?: it }
        // Switches between the home bar's tabs; onClickAlt uses it to make the navigation style's
        // more tab the current one.
        val tabNavigator = LocalTabNavigator.current
        val uriHandler = LocalUriHandler.current
        // remember keeps a single Injekt lookup across recompositions instead of fetching the
        // preferences on every pass.
        val basePreferences = remember { Injekt.get<BasePreferences>() }
        val uiPreferences = remember { Injekt.get<UiPreferences>() }
        val downloadedOnly by basePreferences.downloadedOnly().collectAsState()
        val incognitoMode by basePreferences.incognitoMode().collectAsState()
        val navStyle by uiPreferences.navStyle().collectAsState()
        // remember keeps the same queue state across recompositions, so collectAsState keeps
        // collecting it rather than starting again; the count is read lazily through a lambda
        // below.
        val downloadQueue by remember { Injekt.get<DownloadManager>().queueState }.collectAsState()

        // The switch handlers only write the preference, and the new value flows back through the
        // states collected above.
        MoreScreen(
            downloadQueueCount = { downloadQueue.size },
            downloadedOnly = downloadedOnly,
            onDownloadedOnlyChange = { basePreferences.downloadedOnly().set(it) },
            incognitoMode = incognitoMode,
            onIncognitoModeChange = { basePreferences.incognitoMode().set(it) },
            navStyle = navStyle,
            onClickAlt = { tabNavigator.current = navStyle.moreTab },
            onClickDownloadQueue = { navigator.push(DownloadQueueScreen) },
            onClickCategories = { navigator.push(CategoryScreen) },
            onClickStats = { navigator.push(StatsScreen()) },
            onClickDataAndStorage = { navigator.push(StorageScreen) },
            onClickSettings = { navigator.push(SettingsScreen()) },
            onClickAbout = { navigator.push(AboutScreen) },
            onClickHelp = AboutLinkAction(uriHandler, 3)::invoke,
        )
    }
}
