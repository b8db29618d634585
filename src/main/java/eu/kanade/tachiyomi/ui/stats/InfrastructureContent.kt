/*
 * Shows an InfrastructureState: a loading screen until the first report, then one lazy list. The
 * list holds a header with a refresh button, the registered source count, one row per SourceNode
 * and one line per SystemLogEntry. The caller owns the state and the running flag, and this code
 * only calls onRefresh. With InfrastructureScreenModel the state stays Success during a refresh,
 * so the old report stays on screen while the button is disabled.
 */
package eu.kanade.tachiyomi.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import eu.kanade.presentation.more.stats.MetricRow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.network.model.SourceNode
import eu.kanade.tachiyomi.network.model.SystemLogEntry
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * The infrastructure report: counts, then each registered source, then the log of what was read.
 * Refresh reads it again.
 */
@Composable
internal fun InfrastructureContent(
    state: InfrastructureState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    contentPadding: PaddingValues,
    listState: LazyListState = rememberLazyListState(),
) {
    when (state) {
        InfrastructureState.Loading -> LoadingScreen(Modifier.padding(contentPadding))
        is InfrastructureState.Success -> {
            val report = state.report
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = contentPadding,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                item(key = "header") {
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        Text("Infrastructure", style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                        // The button is disabled while a refresh runs, so taps can't pile up; the
                        // model also drops a refresh that arrives while one is running.
                        TextButton(onClick = onRefresh, enabled = !isRefreshing) { Text("Refresh") }
                    }
                }
                item(key = "metrics") {
                    // activeNodeCount is set to the number of nodes in the report, so this figure
                    // equals the number of source rows below.
                    MetricRow("Registered sources", report.globalMetrics.activeNodeCount.toString(), MaterialTheme.colorScheme.primary)
                }
                item(key = "sources") { SectionTitle("Sources") }
                // The placeholder is only added when the report has no nodes; the section title is
                // shown either way.
                if (report.nodes.isEmpty()) {
                    item(key = "no-sources") {
                        Text("No sources registered", modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
                // The index is part of the key because two nodes can share a package name and
                // name, since toNode uses the class name as pkgName, and LazyColumn keys must be
                // unique. Two instances of one class named alike get keys starting node-0- and
                // node-1-.
                itemsIndexed(report.nodes, key = { index, it -> "node-$index-" + it.pkgName + it.name }) { _, it -> SourceNodeItem(it) }
                item(key = "log") { SectionTitle("Log") }
                // Log lines have no key, so the list tracks them by position.
                items(report.systemLogs) { LogEntryItem(it) }
            }
        }
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(
        title,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
    )
}

@Composable
private fun SourceNodeItem(node: SourceNode) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(node.name)
        // An empty version, which toNode gives every source that isn't an AnimeHttpSource, adds
        // nothing. A version of 5 reads as the package followed by v5.
        Text(
            node.pkgName + if (node.version.isNotEmpty()) " v${node.version}" else "",
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun LogEntryItem(entry: SystemLogEntry) {
    // Each line is the level's text, the source and the message, for example a level, then
    // SourceManager: 12 sources registered.
    Text(
        "${entry.level} ${entry.source}: ${entry.message}",
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}
