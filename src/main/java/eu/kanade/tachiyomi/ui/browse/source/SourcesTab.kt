/*
 * Builds the sources tab: its title, a bar with the global search and filter actions, and a body
 * that collects SourcesScreenModel's state and hands it to SourcesScreen. A click opens the
 * source's browse screen, a pin click toggles the pin at once, and a long press stores the source
 * so the options dialog opens for it. Each dialog action calls the model, then clears the stored
 * source, which closes the dialog.
 */
package eu.kanade.tachiyomi.ui.browse.source

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.browse.SourceOptionsDialog
import eu.kanade.presentation.browse.SourcesScreen
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.TabContent
import eu.kanade.tachiyomi.ui.browse.BrowseTab
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreen
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.globalSearchAction
import kotlinx.collections.immutable.persistentListOf
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel.Listing
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Browse's first tab: the installed sources by language, with the pinned ones and the one used
 * last first; a source opens its browse screen on [navigator]. The filter action picks the languages
 * and sources shown.
 */
@Composable
fun sourcesTab(navigator: Navigator): TabContent = TabContent(
    titleRes = MR.strings.label_sources,
    actions = persistentListOf(
        globalSearchAction(navigator),
        AppBar.Action(
            title = stringResource(MR.strings.action_filter),
            icon = Icons.Outlined.FilterList,
            onClick = { navigator.push(SourcesFilterScreen()) },
        ),
    ),
) { contentPadding ->
    val screenModel = BrowseTab.rememberScreenModel { SourcesScreenModel() }
    // Until the model's combined flow of sources and preferences first emits, this is the default
    // State, with isLoading true and no items.
    val state by screenModel.state.collectAsState()
    var optionsFor by remember { mutableStateOf<Source?>(null) }

    // The listing travels as a query string: Listing.valueOf turns QUERY_LATEST back into Latest
    // and QUERY_POPULAR into Popular, so every listing other than Latest opens the popular one.
    SourcesScreen(
        state = state,
        contentPadding = contentPadding,
        onClickItem = { source, listing ->
            navigator.push(BrowseSourceScreen(source.id, if (listing == Listing.Latest) Listing.QUERY_LATEST else Listing.QUERY_POPULAR))
        },
        onClickPin = screenModel::togglePin,
        onLongClickItem = { optionsFor = it },
    )

    // Pin and disable reach the list through the preference flows the model combines, not through
    // this screen; clearing optionsFor only removes the dialog.
    optionsFor?.let { source ->
        SourceOptionsDialog(
            source = source,
            onClickPin = {
                screenModel.togglePin(source)
                optionsFor = null
            },
            onClickDisable = {
                screenModel.disable(source)
                optionsFor = null
            },
            onDismiss = { optionsFor = null },
        )
    }
}
