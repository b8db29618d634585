package app.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Java-callable forms of theme colours and icon getters (Color is a value class, hidden from Java).

/** The theme's primary colour as a packed Long. */
@Composable
fun primaryColor(): Long = androidx.compose.material3.MaterialTheme.colorScheme.primary.value.toLong()

/** The packed colour [color] at [alpha] (Color.copy(alpha)). */
fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** material-icons' SkipNext. */
fun skipNextIcon(): ImageVector = Icons.Default.SkipNext

/** material-icons' SkipPrevious. */
fun skipPreviousIcon(): ImageVector = Icons.Default.SkipPrevious
