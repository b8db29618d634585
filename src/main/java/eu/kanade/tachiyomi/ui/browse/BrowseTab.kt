package eu.kanade.tachiyomi.ui.browse

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.browse.BrowseMenuAction
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.AppBarActions
import eu.kanade.presentation.util.Tab
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.i18n.MR
import tachiyomi.i18n.sy.SYMR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The browse tab of the home screen's bar: the sources the app holds, under a bar whose menu
 * opens the extension repos, feed management, categories, upcoming, infrastructure and the AI
 * assistant.
 */
object BrowseTab : Tab {
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 4u,
            title = stringResource(MR.strings.browse),
            icon = rememberVectorPainter(Icons.Outlined.Explore),
        )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = screenNavigator()
        val sources = remember { Injekt.get<SourceManager>().getCatalogueSources() }
        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(MR.strings.browse),
                    actions = {
                        AppBarActions(
                            persistentListOf(
                                menuItem(stringResource(MR.strings.label_extension_repos), navigator, 0),
                                menuItem(stringResource(SYMR.strings.feed_manage), navigator, 2),
                                menuItem(stringResource(MR.strings.action_edit_categories), navigator, 3),
                                menuItem(stringResource(MR.strings.label_upcoming), navigator, 5),
                                menuItem("Infrastructure", navigator, 7),
                                menuItem("AI Assistant", navigator, 8),
                            ),
                        )
                    },
                )
            },
        ) { contentPadding ->
            if (sources.isEmpty()) {
                EmptyScreen(stringRes = MR.strings.source_empty_screen, modifier = Modifier.padding(contentPadding))
            } else {
                LazyColumn(contentPadding = contentPadding) {
                    items(sources, key = { it.id }) { source ->
                        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                            Text(source.name, style = MaterialTheme.typography.bodyLarge)
                            Text(source.lang.uppercase(), style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }

    private fun menuItem(title: String, navigator: Navigator, action: Int) =
        AppBar.OverflowAction(title = title, onClick = { BrowseMenuAction(navigator, action).invoke() })

    /** The navigator of the app's screens: the one holding the home screen, above its tabs' own. */
    @Composable
    private fun screenNavigator(): Navigator = LocalNavigator.currentOrThrow.let { it.parent ?: it }
}
