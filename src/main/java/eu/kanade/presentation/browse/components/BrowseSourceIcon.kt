/*
 * Draws a 40 dp circular icon for a source: a folder for the local source, matched by its id, else
 * the uppercased first letter of its name.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tachiyomi.domain.source.model.Source
import tachiyomi.source.local.LocalSource

/** A source's icon: a folder for the local source, else the first letter of its name in a circle. */
@Composable
fun BrowseIcons(source: Source, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(40.dp)
            .background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Only the id decides, so a source named like the local one still gets a letter.
        if (source.id == LocalSource.ID) {
            Icon(Icons.Outlined.Folder, contentDescription = null, tint = MaterialTheme.colorScheme.onSecondaryContainer)
        } else {
            // An empty name gives no letter, leaving a plain circle.
            Text(
                text = source.name.take(1).uppercase(),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
    }
}
