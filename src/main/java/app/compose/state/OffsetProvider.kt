/*
 * Selector 0 gives five percent of the viewport length along the list's orientation: height for
 * ordinal 0 and width for ordinal 1. For example, 800 px gives 40.0f. Selector 1 gives the
 * orientation, and any other selector gives the first visible index.
 */
package app.compose.state

import androidx.compose.foundation.lazy.LazyListState
import kotlin.NoWhenBranchMatchedException

class OffsetProvider(
    private val owner: LazyListState,
    private val selector: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (selector) {
        0 -> {
            val info = owner.layoutInfo
            // Picks the viewport height or width depending on the orientation
            val raw = when (info.orientation.ordinal) {
                0 -> info.viewportSize.height.toLong()
                1 -> info.viewportSize.width.toLong()
                else -> throw NoWhenBranchMatchedException()
            }
            raw.toInt() * 0.05f
        }
        1 -> owner.layoutInfo.orientation
        else -> owner.firstVisibleItemIndex
    }
}
