/*
 * Composables for the extension report: a lazy list of extension health rows, plus small figure
 * and entry rows. Each is a stateless function of its arguments. The list's scroll position lives
 * in the LazyListState the caller passes in, and figures reuse IconItem from the stats screen, so
 * both screens lay them out alike.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.Color
import eu.kanade.tachiyomi.network.model.ExtensionHealth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A figure of the extension report: icon, value and what it counts, as on the stats screen. */
@Composable
fun ReportIconItem(icon: androidx.compose.ui.graphics.vector.ImageVector, title: String, subtitle: String) {
    // IconItem is internal to this module and shared with StatsIconItem, so a change to it alters
    // both screens.
    IconItem(icon, title, subtitle)
}

/** One row of the extension report: what was checked, its detail, and the measured value. */
@Composable
fun ReportEntryRow(label: String, detail: String, value: Long) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the label column the free width, pushing the value to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, style = MaterialTheme.typography.bodyMedium)
            Text(text = detail, style = MaterialTheme.typography.bodySmall)
        }
        // The value is printed with Long.toString, without digit grouping or units.
        Text(text = value.toString(), style = MaterialTheme.typography.titleSmall)
    }
}

/** The checked extensions, one row each. */
@Composable
fun ExtensionHealthList(extensions: List<ExtensionHealth>, listState: LazyListState) {
    LazyColumn(state = listState) {
        // Items have no key, so rows are tracked by position; reordering the list recomposes them
        // by index.
        items(extensions) { ExtensionHealthItem(it) }
    }
}

/** One extension: online dot, name with its issue if any, latency and type. */
@Composable
fun ExtensionHealthItem(extensionHealth: ExtensionHealth) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Online uses a fixed ARGB colour that does not follow the theme; offline uses the theme's
        // error colour.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(if (extensionHealth.isOnline) Color(0xFF4CAF50) else MaterialTheme.colorScheme.error, CircleShape),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = extensionHealth.name, style = MaterialTheme.typography.bodyMedium)
            // A null issue adds no line, so the row keeps a single line of text.
            extensionHealth.issue?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
            }
        }
        // Latency is shown as given, with a " ms" suffix; it is not rounded or converted here.
        Text(text = "${extensionHealth.latency} ms", style = MaterialTheme.typography.bodySmall)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = extensionHealth.type, style = MaterialTheme.typography.labelSmall)
    }
}
