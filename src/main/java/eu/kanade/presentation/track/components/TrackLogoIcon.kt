/*
 * Draws a tracker as a 48dp rounded square in the tracker's logoColor, with white initials taken
 * from its name. The tile is only clickable when an onClick is given.
 */
package eu.kanade.presentation.track.components

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.data.track.Tracker

/** The tracker's logo tile (its initials on its colour); clickable when [onClick] is given. */
@Composable
fun TrackLogoIcon(
    tracker: Tracker,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // onLongClick is only used together with onClick, so a long-click handler passed without
    // onClick has no effect.
    val modifier = if (onClick != null) {
        Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)
    } else {
        Modifier
    }
    // clip comes before background and the click modifier, so both the colour and the click ripple
    // keep the 8dp rounded corners.
    Box(
        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)).background(tracker.logoColor).then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        // The initials are the name's uppercase letters, such as "MyAnimeList" giving "MAL". A
        // name with no uppercase letter falls back to its first character, so "bangumi" gives "b".
        Text(
            text = tracker.name.filter { it.isUpperCase() }.ifEmpty { tracker.name.take(1) },
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
