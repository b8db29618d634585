package app.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.graphics.takeOrElse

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

/** The theme's surface colour as a packed Long. */
@androidx.compose.runtime.Composable
fun surfaceColor(): Long = androidx.compose.material3.MaterialTheme.colorScheme.surface.value.toLong()

/** LocalContentColor provided with the colour packed as a Long. */
fun providesContentColor(color: Long): androidx.compose.runtime.ProvidedValue<androidx.compose.ui.graphics.Color> =
    androidx.compose.material3.LocalContentColor provides androidx.compose.ui.graphics.Color(color.toULong())

/** An empty TextFieldValue (its constructors take a value-class range, hidden from Java). */
fun emptyTextFieldValue(): androidx.compose.ui.text.input.TextFieldValue = androidx.compose.ui.text.input.TextFieldValue("")

/**
 * The app's Scaffold (tachiyomi core) with nullable slots and the colours as packed Longs (an
 * unspecified container colour is the theme's background, an unspecified content colour the one
 * for the container); the FAB stays at the end.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@JvmName("Scaffold")
@androidx.compose.runtime.Composable
fun Scaffold(
    modifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier,
    topBarScrollBehavior: androidx.compose.material3.TopAppBarScrollBehavior? = null,
    topBar: (@androidx.compose.runtime.Composable (androidx.compose.material3.TopAppBarScrollBehavior) -> Unit)? = null,
    bottomBar: (@androidx.compose.runtime.Composable () -> Unit)? = null,
    startBar: (@androidx.compose.runtime.Composable () -> Unit)? = null,
    snackbarHost: (@androidx.compose.runtime.Composable () -> Unit)? = null,
    floatingActionButton: (@androidx.compose.runtime.Composable () -> Unit)? = null,
    floatingActionButtonPosition: Int = 0,
    containerColor: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
    contentColor: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
    contentWindowInsets: androidx.compose.foundation.layout.WindowInsets? = null,
    enabled: Boolean = true,
    content: @androidx.compose.runtime.Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit,
) {
    val container = androidx.compose.ui.graphics.Color(containerColor.toULong())
        .takeOrElse { androidx.compose.material3.MaterialTheme.colorScheme.background }
    val contentOn = androidx.compose.ui.graphics.Color(contentColor.toULong())
        .takeOrElse { androidx.compose.material3.contentColorFor(container) }
    tachiyomi.presentation.core.components.material.Scaffold(
        modifier = modifier ?: androidx.compose.ui.Modifier,
        topBarScrollBehavior = topBarScrollBehavior,
        topBar = topBar ?: {},
        bottomBar = bottomBar ?: {},
        startBar = startBar ?: {},
        snackbarHost = snackbarHost ?: {},
        floatingActionButton = floatingActionButton ?: {},
        containerColor = container,
        contentColor = contentOn,
        contentWindowInsets = contentWindowInsets ?: androidx.compose.material3.ScaffoldDefaults.contentWindowInsets,
        enabled = enabled,
        content = content,
    )
}
