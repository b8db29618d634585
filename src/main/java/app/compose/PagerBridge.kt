/*
 * Forwards state, modifier, vertical alignment and page content to foundation's HorizontalPager.
 * Its other parameters keep their defaults.
 */
package app.compose

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Java-callable form of foundation's HorizontalPager (its own name carries a hyphen).

@JvmName("HorizontalPager")
@Composable
fun HorizontalPager(
    state: PagerState,
    modifier: Modifier,
    verticalAlignment: Alignment.Vertical,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    // pageContent receives the index of each page the pager composes.
    androidx.compose.foundation.pager.HorizontalPager(
        state = state,
        modifier = modifier,
        verticalAlignment = verticalAlignment,
        pageContent = pageContent,
    )
}
