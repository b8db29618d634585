package eu.kanade.presentation.components

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A tab's click: scrolls the tabs' pager to [index]. [kind] says which tab row built it (0 for
 * titles, 1 for [TabContent] tabs); both scroll the same way.
 */
class TabClickLambda(
    val scope: CoroutineScope,
    val state: PagerState,
    val index: Int,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.animateScrollToPage(index) }
    }
}
