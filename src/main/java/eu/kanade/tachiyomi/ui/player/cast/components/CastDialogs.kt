/*
 * One composable lays out each tappable row of the cast dialogs, placing a label beside an
 * optional spinner.
 */
package eu.kanade.tachiyomi.ui.player.cast.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row of the cast dialogs: [text], with a small progress indicator while [showProgress]; a tap calls [onClick]. */
@Composable
fun TextWithOptionalProgress(text: String, showProgress: Boolean, onClick: () -> Unit) {
    // Clickable comes before padding, so the whole row, padding included, takes the tap, not just
    // the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Weight 1f gives the text all the width the spinner leaves, which keeps the spinner at
        // the row's right end.
        Text(text = text, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        if (showProgress) {
            // The row's spacedBy(16.dp) places the spinner 16 dp after the text.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        }
    }
}
