/*
 * Frames the player's side panels with a full-screen dim layer that closes the panel when tapped,
 * and a scrolling surface over it at the right edge. PanelCard groups a panel's rows under a
 * title.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/** A panel at the player's right edge holding [content]; a tap beside it closes it. */
@Composable
fun PlayerPanel(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // CenterEnd places the surface at the right edge, vertically centered, while the dim layer
    // fills the whole box.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        // The clickable has a fresh interaction source and null indication, so a tap outside the
        // panel closes it without any ripple.
        Box(
            Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.3f))
                .clickable(remember { MutableInteractionSource() }, null, onClick = onDismissRequest),
        )
        // The height fills the screen and the width stops at 420 dp. The empty tap detector takes
        // taps on the panel itself, so they do nothing.
        Surface(
            modifier = modifier.fillMaxHeight().widthIn(max = 420.dp)
                .pointerInput(Unit) { detectTapGestures { } },
            color = MaterialTheme.colorScheme.surface,
        ) {
            // Padding comes after verticalScroll, so it scrolls with the content instead of
            // staying fixed at the edges. Rows are spaced 12 dp apart.
            Column(
                Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = content,
            )
        }
    }
}

/** A titled card of a panel. */
@Composable
fun PanelCard(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier) {
        Column(Modifier.padding(vertical = 8.dp)) {
            // Only the title gets horizontal padding; content rows must supply their own.
            Text(title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(horizontal = 16.dp))
            content()
        }
    }
}
