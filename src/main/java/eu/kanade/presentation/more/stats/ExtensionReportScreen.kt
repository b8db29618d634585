package eu.kanade.presentation.more.stats

import androidx.compose.foundation.layout.Column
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
    IconItem(icon, title, subtitle)
}

/** One row of the extension report: what was checked, its detail, and the measured value. */
@Composable
fun ReportEntryRow(label: String, detail: String, value: Long) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, style = MaterialTheme.typography.bodyMedium)
            Text(text = detail, style = MaterialTheme.typography.bodySmall)
        }
        Text(text = value.toString(), style = MaterialTheme.typography.titleSmall)
    }
}
