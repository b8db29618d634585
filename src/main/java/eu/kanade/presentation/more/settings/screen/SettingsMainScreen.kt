/*
 * Builds the top-level settings menu: a scaffold whose app bar holds a search button, above a lazy
 * list that draws the fixed `items` list in order. Each row opens its own section. The same
 * `items` list also feeds `searchableSections`. A section therefore takes part in the settings
 * search only if it is listed here and its screen implements SearchableSettings. The parameterless
 * Content, which Voyager calls, always shows the single-pane form. A host wanting two panes must
 * call Content(twoPane) directly.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.Storage
import androidx.compose.material.icons.outlined.CollectionsBookmark
import androidx.compose.material.icons.outlined.GetApp
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.PlayCircleOutline
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Sync
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.screen.about.AboutScreen
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsMainScreen
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.presentation.util.upAction
import tachiyomi.i18n.MR
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import dev.icerock.moko.resources.StringResource

/** The settings menu: one row per section, and the search over all of them. */
object SettingsMainScreen : Screen {

    /**
     * Voyager calls this when the screen is on top of the stack. It always passes false, so only a
     * caller of the overload gets the two-pane behaviour.
     */
    @Composable
    override fun Content() {
        Content(twoPane = false)
    }

    /** The menu; with [twoPane] a section and the search replace the shown pane instead of stacking. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(twoPane: Boolean) {
        // currentOrThrow has no fallback, so composing this outside a Navigator throws. The
        // navigator is handed to both the search button's handler and every row's handler below.
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(MR.strings.label_settings),
                    navigateUp = navigator.upAction(),
                    actions = {
                        IconButton(onClick = SettingsSearchNavigation(navigator, twoPane)::invoke) {
                            // The icon is labelled with the same string the search screen uses as
                            // its field placeholder.
                            Icon(
                                imageVector = Icons.Outlined.Search,
                                contentDescription = stringResource(MR.strings.action_search_settings),
                            )
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                // Rows follow the order of `items`. A null subtitleRes gives a null subtitle, not
                // an empty string. Each row's click goes through SettingsMainItemNavigation with
                // that row's Item and the same twoPane flag.
                items(items) { item ->
                    TextPreference(
                        title = stringResource(item.titleRes),
                        subtitle = item.subtitleRes?.let { stringResource(it) },
                        icon = item.icon,
                        onPreferenceClick = SettingsMainItemNavigation(navigator, item, twoPane)::invoke,
                    )
                }
            }
        }
    }

    /** A row of the menu and the section it opens. */
    class Item(
        val titleRes: StringResource,
        val subtitleRes: StringResource?,
        val icon: ImageVector,
        @JvmField val screen: Screen,
    )

    /**
     * This list's order is the menu order. Titles and subtitles mix the MR and KMR string bundles,
     * and five entries have no subtitle. Adding an entry here adds a menu row and, if its screen
     * implements SearchableSettings, adds its settings to the search too.
     */
    val items: List<Item> = listOf(
        Item(MR.strings.pref_category_appearance, null, Icons.Outlined.Palette, SettingsAppearanceScreen),
        Item(MR.strings.pref_category_library, null, Icons.Outlined.CollectionsBookmark, SettingsLibraryScreen),
        Item(MR.strings.pref_category_downloads, null, Icons.Outlined.GetApp, SettingsDownloadScreen),
        Item(MR.strings.label_player_settings, MR.strings.pref_player_internal_summary, Icons.Outlined.PlayCircleOutline, PlayerSettingsMainScreen),
        Item(MR.strings.pref_category_tracking, MR.strings.pref_tracking_summary, Icons.Outlined.Sync, SettingsTrackingScreen),
        Item(MR.strings.label_data_storage, KMR.strings.pref_data_summary, Icons.Outlined.Storage, SettingsDataScreen),
        Item(KMR.strings.pref_category_browse, MR.strings.pref_browse_summary, Icons.Outlined.Explore, SettingsBrowseScreen),
        Item(KMR.strings.pref_category_connections, KMR.strings.pref_connections_summary, Icons.Outlined.Link, SettingsConnectionsScreen),
        Item(MR.strings.pref_category_ai, MR.strings.pref_ai_summary, Icons.Outlined.AutoAwesome, SettingsAiScreen),
        Item(MR.strings.pref_category_advanced, null, Icons.Outlined.Code, SettingsAdvancedScreen),
        Item(MR.strings.pref_category_about, null, Icons.Outlined.Info, AboutScreen),
    )

    /** The sections the settings search looks through. */
    val searchableSections: List<SearchableSettings>
        get() = items.mapNotNull { it.screen as? SearchableSettings }
}
