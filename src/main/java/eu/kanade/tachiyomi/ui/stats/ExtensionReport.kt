/*
 * Draws the extension report from the entries ExtensionHealthChecker returns. A row shows how many
 * entries have each NodeStatus, followed by the list of each entry's ExtensionHealth. An empty
 * report shows the empty-source screen instead, so the counts never read three zeros.
 */
package eu.kanade.tachiyomi.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.presentation.more.stats.ExtensionHealthList
import eu.kanade.presentation.more.stats.ReportIconItem
import eu.kanade.tachiyomi.network.model.NodeStatus
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.screens.EmptyScreen

/** The extension report: how many sources are operational, degraded and offline, then each source. */
@Composable
internal fun ExtensionReport(report: List<ExtensionHealthChecker.ReportEntry>, contentPadding: PaddingValues) {
    // With no installed source the checker returns an empty list, and the return keeps the counts
    // and the list from drawing.
    if (report.isEmpty()) {
        EmptyScreen(stringRes = MR.strings.source_empty_screen, modifier = Modifier.padding(contentPadding))
        return
    }
    Column(modifier = Modifier.padding(contentPadding)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // There is one item per status, in the enum's declaration order. The when has no else,
            // so a new NodeStatus value won't compile until it gets an icon. The subtitle turns
            // OFFLINE into Offline.
            NodeStatus.entries.forEach { status ->
                ReportIconItem(
                    icon = when (status) {
                        NodeStatus.OPERATIONAL -> Icons.Outlined.CheckCircle
                        NodeStatus.DEGRADED -> Icons.Outlined.Warning
                        NodeStatus.OFFLINE -> Icons.Outlined.CloudOff
                    },
                    title = report.count { it.status == status }.toString(),
                    subtitle = status.name.lowercase().replaceFirstChar { it.uppercase() },
                )
            }
        }
        // Entries keep the checker's order, which follows the installed extensions and then each
        // extension's sources.
        ExtensionHealthList(report.map { it.health }, rememberLazyListState())
    }
}
