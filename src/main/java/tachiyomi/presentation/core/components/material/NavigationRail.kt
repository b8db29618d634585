package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.NavigationRailDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/**
 * The home screen's side rail on wide screens: material3's navigation rail. A null [modifier] or
 * [windowInsets] and an unspecified colour take the rail's defaults.
 */
@JvmName("NavigationRail")
@Composable
fun NavigationRail(
    modifier: Modifier?,
    containerColor: Color,
    contentColor: Color,
    windowInsets: WindowInsets?,
    content: @Composable ColumnScope.() -> Unit,
) {
    androidx.compose.material3.NavigationRail(
        modifier = modifier ?: Modifier,
        containerColor = containerColor.takeOrElse { NavigationRailDefaults.ContainerColor },
        contentColor = contentColor.takeOrElse { contentColorFor(containerColor.takeOrElse { NavigationRailDefaults.ContainerColor }) },
        windowInsets = windowInsets ?: NavigationRailDefaults.windowInsets,
        content = content,
    )
}
