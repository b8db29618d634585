/*
 * Re-invokes one of two composables with captured arguments when called with a composer. Branch 0
 * calls the themed block, and branch 1 calls an animation helper with an enter and an exit
 * transition, text and content. Both pass the captured changed value, with bit 0 set, through
 * updateChangedFlags and ignore the incoming changed argument.
 */
package app.ui2

import androidx.compose.animation.b_2
import app.compose.ComposableLambda
import interaction.Channel
import runtime.Composer
import runtime.ComposerHelpers
import transition.EnterTransition
import transition.ExitTransition
import ui.Modifier3

class ThemedBlockLambda : (Composer, Int) -> Unit {
    /**
     * Set to 0 or 1 by the first or second constructor; any value other than 0 takes the second
     * path.
     */
    private var branch: Int = 0
    private var enabled: Any? = null
    private var modifier: Modifier3? = null
    private var changed: Int = 0
    /**
     * These untyped fields hold different types per branch: this one holds a config or an exit
     * transition, and interaction holds a channel or an enter transition. Each constructor and its
     * branch's casts must agree.
     */
    private var config: Any? = null
    private var interaction: Any? = null
    private var label: Any? = null
    private var icon: Any? = null

    constructor(
        modifier: Modifier3,
        config: BlockConfig,
        enabled: Boolean,
        interaction: Channel,
        label: Function3<*, *, *, *>,
        icon: Function3<*, *, *, *>,
        changed: Int,
    ) {
        this.branch = 0
        this.modifier = modifier
        this.enabled = enabled
        this.config = config
        this.interaction = interaction
        this.label = label
        this.icon = icon
        this.changed = changed
    }

    constructor(
        enabled: Boolean,
        modifier: Modifier3,
        interactionSource: EnterTransition,
        labelState: ExitTransition,
        text: String,
        content: ComposableLambda,
        changed: Int,
    ) {
        this.branch = 1
        this.enabled = enabled
        this.modifier = modifier
        this.interaction = interactionSource
        this.config = labelState
        this.label = text
        this.icon = content
        this.changed = changed
    }

    override fun invoke(composer: Composer, unused: Int) {
        val changedTokens = ComposerHelpers.updateChangedFlags(changed or 1)
        if (branch == 0) {
            ThemedBlocks.themedBlock(
                modifier as Modifier3,
                config as BlockConfig,
                enabled as Boolean,
                interaction as Channel,
                label as Function3<BlockConfig, Composer, Int, Unit>,
                icon as Function3<BlockConfig, Composer, Int, Unit>,
                composer,
                changedTokens,
            )
        } else {
            b_2.b(
                enabled as Boolean,
                modifier as Modifier3,
                interaction as EnterTransition,
                config as ExitTransition,
                label as String,
                icon as ComposableLambda,
                composer,
                changedTokens,
            )
        }
    }
}
