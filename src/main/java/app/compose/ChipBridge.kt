package app.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Java-callable form of material3's SuggestionChip as the anime header's tag chip draws it: the
// container in the scheme's surfaceContainerHighest and the label in onSurface, the other colours
// at the chip's defaults (ChipColors' constructor takes inline Color values, which javac cannot pass).

/** A chip labelled [title]; [onClick] on a tap. */
@JvmName("TagSuggestionChip")
@Composable
fun TagSuggestionChip(onClick: () -> Unit, title: String, modifier: Modifier) {
    SuggestionChip(
        onClick = onClick,
        label = { Text(title) },
        modifier = modifier,
        colors = SuggestionChipDefaults.suggestionChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            labelColor = MaterialTheme.colorScheme.onSurface,
        ),
    )
}
