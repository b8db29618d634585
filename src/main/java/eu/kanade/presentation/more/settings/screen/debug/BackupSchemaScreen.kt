/*
 * Shows the backup format as protobuf schema text and lets the user copy it. The companion's
 * schema() turns the serializer descriptor of Backup into .proto text. Content computes that text
 * once, splits it into lines for a lazily rendered monospace list, and copies the whole unsplit
 * string from the top bar. TITLE labels both the app bar and the clipboard entry, and
 * DebugInfoScreen reuses it as the text of its link to this screen.
 */
package eu.kanade.presentation.more.settings.screen.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.data.backup.full.models.Backup
import eu.kanade.tachiyomi.util.system.copyToClipboard
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.schema.ProtoBufSchemaGenerator
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/** The .proto schema of the backup file (the backup models as protobuf messages), with a copy button. */
class BackupSchemaScreen : Screen() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // remember keeps the generated text while this screen stays in composition, so
        // recompositions don't rebuild it from the descriptor. The same string feeds both the list
        // and the copy button, so what is copied always matches what is shown.
        val schema = remember { schema() }
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = TITLE,
                    navigateUp = navigator::pop,
                    actions = {
                        IconButton(onClick = { context.copyToClipboard(TITLE, schema) }) {
                            Icon(Icons.Outlined.ContentCopy, contentDescription = stringResource(MR.strings.action_copy_to_clipboard))
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                // Each line is its own item, so LazyColumn composes only the visible part of a
                // long schema, and the monospace font keeps the columns of the generated text
                // aligned.
                items(schema.lines()) { line ->
                    Text(text = line, fontFamily = FontFamily.Monospace, modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
    }

    companion object {
        const val TITLE = "Backup file schema"

        /**
         * The result comes from Backup's serializer descriptor alone, so a field added to or
         * renamed in the backup models shows up here with no change to this screen.
         */
        @OptIn(ExperimentalSerializationApi::class)
        fun schema(): String = ProtoBufSchemaGenerator.generateSchemaText(Backup.serializer().descriptor)
    }
}
