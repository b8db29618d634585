/*
 * Draws a bar chart with one column for each score from 1 to 10, followed by a caption that shows
 * the rated total. Each bar's height is its score's count divided by the largest count in the map,
 * so the most common score fills the available height. A column stacks an optional count label,
 * the bar, a baseline divider and the score number. Scores missing from the map are drawn as zero.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.kanade.presentation.more.stats.data.StatsData

import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.util.secondaryItemAlpha

/**
 * Shows your score distribution from 1-10.
 */
@Composable
fun ScoreDistributionContent(scoreDistribution: StatsData.ScoreDistribution) {
    // Map from score to number of titles. Only keys 1 to 10 are ever read below, so any other keys
    // are ignored.
    val distribution = scoreDistribution.distribution
    // maxOrNull returns null for an empty map. The fallback of 1 then becomes the divisor, and
    // every score gets a fraction of 0.
    val maxCount = distribution.values.maxOrNull() ?: 1

    Column(
        modifier = Modifier.fillMaxWidth().padding(Padding().medium),
    ) {
        // The fixed 160.dp height, minus the 16.dp top padding, is the space the bars scale into.
        // Bottom alignment makes bars of different heights rise from a shared baseline, with 6.dp
        // gaps between columns.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            (1..10).forEach { score ->
                val count = distribution[score] ?: 0
                // Example: the map {7: 4, 8: 10} gives maxCount 10. Score 7 then gets 0.4, score 8
                // gets 1.0, and an absent score such as 1 gets 0.
                val percentage = count.toFloat() / maxCount

                // Equal weights split the row width evenly across the ten score columns.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The count label is left out for zero-count scores. Those columns show only
                    // the minimum-height bar and the score number.
                    if (count > 0) {
                        Text(
                            text = count.toString(),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 9.sp,
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Monospace,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // Bars never shrink below a small minimum height so empty scores stay visible
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(percentage.coerceAtLeast(0.02f))
                            .clip(
                                RoundedCornerShape(
                                    topStart = 6.dp,
                                    topEnd = 6.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp,
                                ),
                            )
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.primary,
                                        MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
                                    ),
                                ),
                            ),
                    )
                    // The 2.dp divider under each bar lines up across all columns and forms the
                    // chart's baseline.
                    HorizontalDivider(
                        thickness = 2.dp,
                        color = MaterialTheme.colorScheme.outlineVariant,
                    )
                    // Scores with at least one title are drawn in onSurface and extra-bold. Empty
                    // scores use onSurfaceVariant at normal weight, so rated scores stand out.
                    Text(
                        text = score.toString(),
                        color = if (count > 0) {
                            MaterialTheme.colorScheme.onSurface
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        fontWeight = if (count > 0) FontWeight.ExtraBold else FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // The total comes directly from totalRated and is not computed from the map, so it is
        // shown exactly as provided.
        Text(
            text = "Based on ${scoreDistribution.totalRated} rated titles",
            modifier = Modifier.secondaryItemAlpha().align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
