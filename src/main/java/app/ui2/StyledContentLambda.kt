package app.ui2

import runtime.Composer
import runtime.ComposerHelpers
import ui.Modifier3

class StyledContentLambda(
    private val content: () -> Unit,
    private val modifier: Modifier3,
    private val color: Long,
    private val width: Float,
    private val shape: Long,
    private val alignment: Int,
    private val height: Float,
    private val flags: Int,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument passed in is ignored. Flags are rebuilt from the captured value with
     * bit 0 forced on, and changed is forwarded unchanged.
     */
    override fun invoke(composer: Composer, unused: Int) {
        val changedTokens = ComposerHelpers.updateChangedFlags(flags or 1)
        StyledContent.show(
            content,
            modifier,
            color,
            width,
            shape,
            alignment,
            height,
            composer,
            changedTokens,
            changed,
        )
    }
}
