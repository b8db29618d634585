/*
 * Wraps content in a Box that carries material3's pull-to-refresh gesture and draws the matching
 * indicator over it. One remembered state is shared by the gesture and the indicator, so both read
 * the same pull progress.
 */
package tachiyomi.presentation.core.components.material

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * [content] that a pull from the top refreshes through [onRefresh] while [enabled]; the indicator
 * shows while [refreshing], below [indicatorPadding].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefresh(
    refreshing: Boolean,
    enabled: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    indicatorPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit,
) {
    // Remembered, so the pull progress survives recomposition.
    val state = rememberPullToRefreshState()
    // The gesture calls onRefresh, and it is switched off when enabled is false.
    Box(modifier.pullToRefresh(refreshing, state, enabled, onRefresh = onRefresh)) {
        content()
        // Content is drawn first, so the indicator lies on top of it; with enabled false no
        // indicator is drawn at all.
        if (enabled) {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = refreshing,
                modifier = Modifier.align(Alignment.TopCenter).padding(indicatorPadding),
            )
        }
    }
}
