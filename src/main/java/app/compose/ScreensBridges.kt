package app.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

// Java-callable forms of Compose calls with default arguments (their $default methods are
// synthetic, so javac cannot see them).

/** expandVertically() with its defaults. */
fun expandVertically(): EnterTransition = androidx.compose.animation.expandVertically()

/** shrinkVertically() with its defaults. */
fun shrinkVertically(): ExitTransition = androidx.compose.animation.shrinkVertically()

/** material3's contentColorFor, colours as packed Longs. */
@androidx.compose.runtime.Composable
fun contentColorFor(backgroundColor: Long): Long =
    androidx.compose.material3.contentColorFor(androidx.compose.ui.graphics.Color(backgroundColor.toULong())).value.toLong()

/** The theme's onSurface colour as a packed Long. */
@androidx.compose.runtime.Composable
fun onSurfaceColor(): Long = androidx.compose.material3.MaterialTheme.colorScheme.onSurface.value.toLong()

/** An empty TextFieldValue (its constructors take a value-class range, hidden from Java). */
fun emptyTextFieldValue(): androidx.compose.ui.text.input.TextFieldValue = androidx.compose.ui.text.input.TextFieldValue("")
