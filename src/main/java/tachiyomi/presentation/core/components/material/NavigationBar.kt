/*
 * Wraps material3's NavigationBar under a JVM name and passes every argument straight through,
 * setting no defaults of its own, so each caller must supply the modifier, both colours, the tonal
 * elevation and the insets.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The home screen's bottom bar: material3's navigation bar with the given colours and insets. */
@JvmName("NavigationBar")
@Composable
fun NavigationBar(
    modifier: Modifier,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    windowInsets: WindowInsets,
    content: @Composable RowScope.() -> Unit,
) {
    // The items in content are laid out in the bar's row scope.
    androidx.compose.material3.NavigationBar(
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        windowInsets = windowInsets,
        content = content,
    )
}
