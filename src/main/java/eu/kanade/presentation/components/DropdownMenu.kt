package eu.kanade.presentation.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

/**
 * The app's drop-down menu: material3's, [content] in a column while [expanded]. Its restart
 * lambda is the DropdownMenuLambda.
 */
@JvmName("DropdownMenu")
@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    scrollState: ScrollState = rememberScrollState(),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit,
) {
    androidx.compose.material3.DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        offset = offset,
        scrollState = scrollState,
        properties = properties,
        content = content,
    )
}

/** One entry of the app's drop-down menu: [text], calling [onClick] while [enabled]. */
@Composable
fun DropdownMenuEntry(
    text: @Composable () -> Unit,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    androidx.compose.material3.DropdownMenuItem(text = text, onClick = onClick, modifier = modifier, enabled = enabled)
}
