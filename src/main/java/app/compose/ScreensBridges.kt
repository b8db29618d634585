package app.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

// Java-callable forms of Compose calls with default arguments (their $default methods are
// synthetic, so javac cannot see them).

/** expandVertically() with its defaults. */
fun expandVertically(): EnterTransition = androidx.compose.animation.expandVertically()

/** shrinkVertically() with its defaults. */
fun shrinkVertically(): ExitTransition = androidx.compose.animation.shrinkVertically()

/** material3 Icon drawing a painter, with the tint as a packed Long. */
@JvmName("Icon")
@androidx.compose.runtime.Composable
fun Icon(
    painter: androidx.compose.ui.graphics.painter.Painter,
    contentDescription: String?,
    modifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier,
    tint: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
) {
    androidx.compose.material3.Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier ?: androidx.compose.ui.Modifier,
        tint = androidx.compose.ui.graphics.Color(tint.toULong()),
    )
}

/** material3's contentColorFor, colours as packed Longs. */
@androidx.compose.runtime.Composable
fun contentColorFor(backgroundColor: Long): Long =
    androidx.compose.material3.contentColorFor(androidx.compose.ui.graphics.Color(backgroundColor.toULong())).value.toLong()
