/*
 * Stores two offsets, an animated flag and a content lambda, and on composable invocation forwards
 * them unchanged to ProgressIndicator.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

class ProgressIndicatorLambda(
    val startOffset: Long,
    val endOffset: Long,
    val animated: Boolean,
    val content: ComposableLambda,
) {
    @Composable
    operator fun invoke() {
        ProgressIndicator(
            startOffset,
            endOffset,
            animated, content,
        )
    }
}
