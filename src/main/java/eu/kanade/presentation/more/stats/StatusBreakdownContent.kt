/*
 * Shows a status breakdown as a row: a 120 dp pie chart of five status counts, a spacer, and a
 * column of labelled rows. Each row reuses the theme color of its pie slice, so the column works
 * as the chart's legend.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.more.stats.data.StatsData
import tachiyomi.presentation.core.components.material.padding

@Composable
fun statusBreakdownItem(breakdown: StatsData.StatusBreakdown) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.padding.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pie chart visualization
        statusPieChart(
            values = listOf(
                breakdown.completed,
                breakdown.ongoing,
                breakdown.dropped,
                breakdown.onHold,
                breakdown.planned,
            ),
            colors = listOf(
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.tertiary,
                MaterialTheme.colorScheme.error,
                MaterialTheme.colorScheme.secondary,
                MaterialTheme.colorScheme.outline,
            ),
            modifier = Modifier.size(120.dp),
        )

        Spacer(modifier = Modifier.width(24.dp))

        // Status rows
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The legend lists On Hold before Dropped, unlike the pie. Each row still names its
            // own status color, so every row matches its slice.
            statusRow(MaterialTheme.colorScheme.primary, "Completed", breakdown.completed)
            statusRow(MaterialTheme.colorScheme.tertiary, "Ongoing", breakdown.ongoing)
            statusRow(MaterialTheme.colorScheme.secondary, "On Hold", breakdown.onHold)
            statusRow(MaterialTheme.colorScheme.error, "Dropped", breakdown.dropped)
            statusRow(MaterialTheme.colorScheme.outline, "Planned", breakdown.planned)
        }
    }
}
