package eu.kanade.tachiyomi.ui.browse.source

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.components.TabContent
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.globalSearchAction
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.screens.EmptyScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Browse's first tab: the installed sources. */
@Composable
fun sourcesTab(navigator: Navigator): TabContent = TabContent(titleRes = MR.strings.label_sources, actions = persistentListOf(globalSearchAction(navigator))) { contentPadding ->
    val sourceManager = remember { Injekt.get<SourceManager>() }
    val sources by sourceManager.catalogueSources.collectAsState(sourceManager.getCatalogueSources())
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
