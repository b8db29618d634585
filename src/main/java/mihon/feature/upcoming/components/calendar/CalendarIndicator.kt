package mihon.feature.upcoming.components.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dot under a calendar day; a day shows one dot per anime expected on it, up to
 * [MAX_INDICATORS]. [index] is the dot's place in that row: later dots are fainter.
 */
@Composable
fun CalendarIndicator(
    index: Int,
    size: Dp,
    color: Color,
    modifier: Modifier = Modifier,
) {
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .padding(horizontal = 1.dp)
            .size(size)
            .background(color.copy(alpha = 1f - index * 0.25f), CircleShape),
    )
}

/** The most dots a day shows, however many anime it holds. */
const val MAX_INDICATORS = 3

/** CalendarIndicator under a plain JVM name for Java callers: size in dp, color as its packed value. */
@JvmName("CalendarIndicator")
@Composable
fun CalendarIndicator(size: Float, index: Int, color: Long, modifier: Modifier) {
    CalendarIndicator(index = index, size = size.dp, color = Color(color.toULong()), modifier = modifier)
}
