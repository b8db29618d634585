package eu.kanade.tachiyomi.ui.player.controls.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The player's passing notice (a speed, a skipped span...): [content] on a dim rounded box. */
@Composable
fun PlayerUpdates(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color.Black.copy(alpha = 0.4f))
            .padding(vertical = 8.dp, horizontal = 24.dp)
            .animateContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/** A passing notice that is only [text]; drawn by SourcesUpdatesLambda. */
@Composable
fun PlayerUpdates(text: String, modifier: Modifier) {
    Box(modifier) {
        PlayerUpdates { Text(text, color = Color.White, style = MaterialTheme.typography.bodyMedium) }
    }
}
