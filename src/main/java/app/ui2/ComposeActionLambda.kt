package app.ui2

import app.compose.ComposableLambda
import interaction.Channel
import runtime.Composer
import runtime.ComposerHelpers
import ui.Modifier3

/**
 * One composable callback serving two call shapes; caseIndex picks the target and how the untyped
 * fields are cast back in invoke.
 */
class ComposeActionLambda : (Composer, Int) -> Unit {
    private var caseIndex: Int = 0
    private var modifier: Any? = null
    private var extra: Any? = null
    private var flag: Boolean = false
    private var offset: Long = 0
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null

    constructor(
        first: ComposableLambda,
        modifier: Modifier3,
        second: ContentStyle,
        flag: Boolean,
        offset: Long,
        third: ComposableLambda,
        i: Int,
    ) {
        // Case 0 leaves extra null, and invoke never reads it on this path.
        this.caseIndex = 0
        this.first = first
        this.modifier = modifier
        this.second = second
        this.flag = flag
        this.offset = offset
        this.third = third
    }

    constructor(
        first: InteractionIndicator,
        channel: Channel,
        modifier: Modifier3,
        state: IndicatorStyle,
        flag: Boolean,
        offset: Long,
        i: Int,
    ) {
        // Case 1 leaves third null and keeps the channel in extra.
        this.caseIndex = 1
        this.first = first
        this.extra = channel
        this.modifier = modifier
        this.second = state
        this.flag = flag
        this.offset = offset
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Any caseIndex other than 0 takes the indicator path, so fields must come from the
        // matching constructor or the casts throw.
        when (caseIndex) {
            0 -> ContentRow.content(
                first as ComposableLambda,
                modifier as Modifier3,
                second as ContentStyle,
                flag,
                offset,
                third as ComposableLambda,
                composer,
                ComposerHelpers.updateChangedFlags(196615),
            )

            else -> (first as InteractionIndicator).draw(
                extra as Channel,
                modifier as Modifier3,
                second as IndicatorStyle,
                flag,
                offset,
                composer,
                ComposerHelpers.updateChangedFlags(196609),
            )
        }
    }
}
