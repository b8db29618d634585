package eu.kanade.tachiyomi.ui.browse.extension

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
import eu.kanade.tachiyomi.extension.ExtensionManager
import tachiyomi.i18n.MR
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Browse's extensions tab: the installed extensions. */
@Composable
fun extensionsTab(navigator: Navigator): TabContent = TabContent(titleRes = MR.strings.label_extensions) { contentPadding ->
    val extensionManager = remember { Injekt.get<ExtensionManager>() }
    val installed by extensionManager.installedExtensionsFlow.collectAsState()
    LazyColumn(contentPadding = contentPadding) {
        items(installed, key = { it.pkgName }) { extension ->
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(extension.name, style = MaterialTheme.typography.bodyLarge)
                Text(extension.versionName, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
