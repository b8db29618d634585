/*
 * Draws the body of one source entry inside a RowScope. The title line carries optional tags, the
 * subtitle line joins the language text with the name of the providing extension, and a small
 * colored dot shows the health status. invoke casts its arguments and hands them to the private
 * Content composable. Content reads the status from the shared nodeStatuses flow of
 * SourceHealthCache and the extension name from the injected ExtensionManager. Both lookups are
 * remembered by source id, so they are rebuilt only when the id changes.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.composeIn
import eu.kanade.tachiyomi.extension.ExtensionManager
import eu.kanade.tachiyomi.network.model.NodeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import tachiyomi.domain.source.model.Source
import tachiyomi.domain.source.service.SourceHealthCache
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.util.secondaryItemAlpha
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Default content of a source item: name with tags, language and extension name, and a health status dot.
 */
class BrowseSourceItemContent : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    /**
     * The scope must be a RowScope because Content uses weight. The language argument may be null,
     * which leaves it out of the subtitle.
     */
    override fun invoke(scopeArg: Any?, sourceArg: Any?, langArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as RowScope
        val source = sourceArg as Source
        val sourceLangString = langArg as String?
        val composer = composerArg as Composer
        val name = source.name
        val id = source.id
        composeIn(composer) {
            with(scope) { Content(source, sourceLangString, name, id) }
        }
        return Unit
    }

    @androidx.compose.runtime.Composable
    private fun RowScope.Content(source: Source, sourceLangString: String?, name: String, id: Long) {
        // Health status flow of this source, remembered per source id
        val statusFlow = remember(id) {
            // Pairing the status map with a single-value flow of the id picks this source's entry,
            // and a missing entry counts as OPERATIONAL. distinctUntilChanged drops updates that
            // leave this source's status unchanged.
            combine(SourceHealthCache.nodeStatuses, flowOf(id)) { statuses, sourceId ->
                statuses[sourceId] ?: NodeStatus.OPERATIONAL
            }.distinctUntilChanged()
        }
        // Until the flow first emits, the state reads OPERATIONAL, the same default as a missing
        // entry.
        val sourceStatus = (statusFlow as Flow<NodeStatus>).collectAsState(NodeStatus.OPERATIONAL)
        val extensionManager = Injekt.get<ExtensionManager>()

        // Name of the installed extension that provides this source, remembered per source id
        val installedName = remember(id) {
            // Reads the installed map's current value once, so installing or removing an extension
            // later changes nothing until the id changes. The first extension listing a source
            // with this id wins, and if none lists it the result is null.
            extensionManager.installedExtensionsMap.value.values
                .firstOrNull { extension -> extension.sources.any { it.id == id } }
                ?.name
        }

        // Column
        val horizontalPadding = Padding().medium
        val modifierCompanion = Modifier
        // weight(1f, fill = true) makes the column take the row space left over by its siblings.
        Column(modifier = modifierCompanion.padding(horizontal = horizontalPadding).weight(1.0f, true)) {
            // Title row
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                val title = source.name
                val titleStyle = MaterialTheme.typography.bodyMedium
                // The non-filling weight lets the title shrink and ellipsize, which keeps the tags
                // after it on screen.
                Text(title, Modifier.weight(1.0f, false), overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle)
                // The tag tests use the lowercased name, so case is ignored. For example, "My FTP
                // Mirror" becomes "my ftp mirror", which contains "ftp" and gets the BDIX tag.
                val lowerName = name.lowercase()
                // The then-branch is empty, so the tag is drawn only when the name contains at
                // least one of the thirteen listed substrings.
                if (!lowerName.contains("dflix") && !lowerName.contains("dhaka") && !lowerName.contains("bdix") &&
                    !lowerName.contains("ftp") && !lowerName.contains("cineplex") && !lowerName.contains("sam") &&
                    !lowerName.contains("bijoy") && !lowerName.contains("bas play") && !lowerName.contains("fanush") &&
                    !lowerName.contains("icc") && !lowerName.contains("nagordola") && !lowerName.contains("roarzone") &&
                    !lowerName.contains("infomedia")
                ) {
                } else {
                    SourceTag("BDIX", Color(4280191205L))
                }
                // The API tag appears when the lowercased name contains "api" or "json". A name
                // can get both tags: "bdix api" shows BDIX and then API.
                if (!lowerName.contains("api") && !lowerName.contains("json") && !"Source".contains("Api") &&
                    !"Source".contains("Json")
                ) {
                } else {
                    SourceTag("API", Color(4282622023L))
                }
            }

            // Subtitle row
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // Example: language "English" and extension "Foo Ext" give "English • Foo Ext".
                // With no language the subtitle is just "Foo Ext", with no leading separator.
                val subtitleBuilder = StringBuilder()
                if (sourceLangString != null) {
                    subtitleBuilder.append(sourceLangString)
                }
                // The extension name is skipped when it is null or equal to the source name, so
                // the title is not repeated.
                if (installedName != null && installedName != name) {
                    if (subtitleBuilder.length > 0) {
                        subtitleBuilder.append(" \u2022 ")
                    }
                    subtitleBuilder.append(installedName)
                }
                val subtitle = subtitleBuilder.toString()
                // When neither part is present, no subtitle Text is emitted and only the dot
                // remains in this row.
                if (subtitle.length > 0) {
                    Text(
                        subtitle, modifierCompanion.secondaryItemAlpha(), overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // Health status dot
                val dotModifier = modifierCompanion.size(6.dp).clip(CircleShape)
                // The color is chosen by the enum ordinal: ordinals 0 and 1 each get their own
                // color, and every later constant shares the third.
                val ordinal = (sourceStatus.value as NodeStatus).ordinal
                val statusColor = when (ordinal) {
                    0 -> Color(4283215696L)
                    1 -> Color(4294951175L)
                    else -> Color(4294198070L)
                }
                // clip comes before background in the chain, so the 6 dp dot is painted as a
                // circle rather than a square.
                Box(dotModifier.background(statusColor))
            }
        }
    }
}
