/*
 * Shows viewing habits as labelled values. Preferred cycle and weekly intensity sit side by side
 * in one row, followed by a faint divider. Below it, peak focus time and dominant series appear
 * only when they are present.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import eu.kanade.presentation.more.stats.data.StatsData

import tachiyomi.presentation.core.components.material.Padding

@Composable
fun WatchHabitsContent(watchHabits: StatsData.WatchHabits) {
    Column(
        modifier = Modifier.padding(Padding().medium),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            StatItem("Preferred Cycle", watchHabits.preferredTime)
            // consistencyScore is printed with one decimal place, so 3.46 becomes "3.5
            // sessions/week". String.format uses the default locale, so the decimal separator can
            // vary.
            StatItem("Intensity", "%.1f sessions/week".format(watchHabits.consistencyScore))
        }
        HorizontalDivider(modifier = Modifier.alpha(0.3f))
        // Each optional row is left out entirely when its value is null. spacedBy places its 12.dp
        // gaps only between items that are actually drawn, so a missing row leaves no empty space.
        if (watchHabits.peakFocusTime != null) {
            StatItem("Peak Focus (24h)", watchHabits.peakFocusTime)
        }
        if (watchHabits.dominantSeriesTitle != null) {
            StatItem("Dominant Series (30d)", watchHabits.dominantSeriesTitle)
        }
    }
}
