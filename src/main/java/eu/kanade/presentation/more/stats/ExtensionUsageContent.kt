/*
 * Renders a ranked list from StatsData.ExtensionUsage, with one row for each entry in
 * topExtensions, kept in list order. Each row has three parts: a fixed-width rank number, a
 * flexible column with the extension name and an optional language line, and a title count at the
 * end.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import eu.kanade.presentation.more.stats.data.StatsData

import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.util.secondaryItemAlpha

/**
 * Shows which extensions you use the most.
 */
@Composable
fun ExtensionUsageContent(extensionUsage: StatsData.ExtensionUsage) {
    Column(
        modifier = Modifier.padding(Padding().medium),
    ) {
        // Nothing here sorts the entries, so the rank shown is simply the list position. An empty
        // topExtensions list produces a padded column with no rows.
        extensionUsage.topExtensions.forEachIndexed { index, extension ->
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rank is the zero-based index plus one, so index 0 shows "1.". The fixed
                // 24.dp width makes the names start at the same horizontal position in every row.
                Text(
                    text = "${index + 1}.",
                    modifier = Modifier.width(24.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // weight(1f) gives this column all the width left over after the rank and the
                // count, which pushes the count text to the end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = extension.extensionName,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The language line appears only when lang is non-null. Otherwise the column
                    // holds just the name.
                    extension.lang?.let {
                        Text(
                            text = it,
                            modifier = Modifier.alpha(0.7f),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                // The count always gets the " titles" suffix, even for a count of 1. The monospace
                // face keeps the digits evenly spaced.
                Text(
                    "${extension.count} titles",
                    modifier = Modifier.secondaryItemAlpha(),
                    style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                )
            }
        }
    }
}
