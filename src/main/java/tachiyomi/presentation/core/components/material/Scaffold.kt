/*
 * Lays a start bar and material3's Scaffold side by side in a Row, and hands the top bar a scroll
 * behaviour it can always rely on. The caller's behaviour is used when one is given, otherwise a
 * pinned one. When enabled, the Scaffold's nested-scroll connection passes the content's scrolling
 * to that behaviour, so a collapsing top bar reacts to it. The caller's modifier goes on the Row,
 * not on the inner Scaffold.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * Material3 Scaffold whose top bar receives the scroll behaviour, with an optional bar on the start
 * side (a navigation rail). When [enabled], the top bar's scroll behaviour follows the scrolling
 * of the content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("Scaffold")
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBarScrollBehavior: TopAppBarScrollBehavior? = null,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    startBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    enabled: Boolean = true,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Falls back to a pinned behaviour so topBar never receives null; a pinned bar stays in place
    // as the content scrolls.
    val scrollBehavior = topBarScrollBehavior ?: TopAppBarDefaults.pinnedScrollBehavior()
    // With enabled false no connection is attached, so scrolling the content leaves the top bar's
    // scroll state untouched.
    val scrollModifier = if (enabled) Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) else Modifier
    Row(modifier = modifier) {
        // Drawn before the Scaffold, so the rail sits on the start side, outside both the top bar
        // and the bottom bar.
        startBar()
        androidx.compose.material3.Scaffold(
            modifier = scrollModifier,
            topBar = { topBar(scrollBehavior) },
            bottomBar = bottomBar,
            snackbarHost = snackbarHost,
            floatingActionButton = floatingActionButton,
            floatingActionButtonPosition = floatingActionButtonPosition,
            containerColor = containerColor,
            contentColor = contentColor,
            contentWindowInsets = contentWindowInsets,
            content = content,
        )
    }
}
