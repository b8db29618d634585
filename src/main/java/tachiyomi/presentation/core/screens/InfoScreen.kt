/*
 * Builds an information screen on the project's own Scaffold. The bottom bar holds a full-width
 * accept button and, when both a reject text and a reject handler are given, a reject button
 * beneath it. The body is a scrolling column of icon, heading and subtitle, followed by the
 * caller's content. The Scaffold's padding values keep the body clear of the bottom bar.
 */
package tachiyomi.presentation.core.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import tachiyomi.presentation.core.components.material.Scaffold

/**
 * A full screen of information with an icon, a heading, a subtitle and [content], and its accept
 * button (off while [canAccept] is false) and an optional reject button at the bottom
 * (restarted by PreferenceWidgetLambda).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoScreen(
    icon: ImageVector,
    headingText: String,
    subtitleText: String,
    acceptText: String,
    onAcceptClick: () -> Unit,
    canAccept: Boolean = true,
    rejectText: String? = null,
    onRejectClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // No top bar is passed, so the bottom bar is the only part that takes space from the body.
    Scaffold(
        bottomBar = {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // With canAccept false the button is still shown but does not respond to clicks.
                Button(onClick = onAcceptClick, enabled = canAccept, modifier = Modifier.fillMaxWidth()) {
                    Text(acceptText)
                }
                // The text and the handler are both required; if only one of them is given, no
                // reject button is shown.
                if (rejectText != null && onRejectClick != null) {
                    OutlinedButton(onClick = onRejectClick, modifier = Modifier.fillMaxWidth()) {
                        Text(rejectText)
                    }
                }
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(16.dp),
        ) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(48.dp))
            Text(text = headingText, style = MaterialTheme.typography.headlineLarge, modifier = Modifier.padding(top = 16.dp))
            Text(text = subtitleText, style = MaterialTheme.typography.titleSmall)
            // A 16dp gap separates the fixed header from the caller's content.
            Spacer(modifier = Modifier.height(16.dp))
            // The content runs in the ColumnScope and scrolls together with the header above it.
            content()
        }
    }
}
