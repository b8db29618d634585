/*
 * Holds the arguments for one of two Material composables and emits it when invoked: case 0 draws
 * a modal navigation drawer and case 1 draws a slider thumb. Each constructor fixes the case and
 * fills the shared untyped fields, which invoke casts back to that case's types, so the fields and
 * casts must stay in step.
 */
package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

class ComposeActionLambda : (Composer, Int) -> Unit {
    /**
     * Set only by the constructors, 0 for the drawer and 1 for the thumb; any value other than 0
     * falls to the thumb branch.
     */
    private var caseIndex: Int = 0
    private var modifier: Any? = null
    private var extra: Any? = null
    private var flag: Boolean = false
    /**
     * In the drawer case it holds the scrim color's packed value. In the thumb case the high 32
     * bits hold the width's float bits and the low 32 bits hold the height's, so
     * 0x41A0000041A00000 gives a 20 by 20 dp thumb.
     */
    private var offset: Long = 0
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null

    constructor(
        first: ComposableLambda,
        modifier: Modifier,
        second: DrawerState,
        flag: Boolean,
        offset: Long,
        third: ComposableLambda,
        i: Int,
    ) {
        this.caseIndex = 0
        this.first = first
        this.modifier = modifier
        this.second = second
        this.flag = flag
        this.offset = offset
        this.third = third
    }

    constructor(
        first: SliderDefaults,
        channel: MutableInteractionSource,
        modifier: Modifier,
        state: SliderColors,
        flag: Boolean,
        offset: Long,
        i: Int,
    ) {
        this.caseIndex = 1
        this.first = first
        this.extra = channel
        this.modifier = modifier
        this.second = state
        this.flag = flag
        this.offset = offset
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The body is called with the caller's composer and a fixed changed value of 1; the
        // changed argument passed to invoke is not used.
        val body: @Composable () -> Unit = {
        when (caseIndex) {
            0 -> ModalNavigationDrawer(
                first as @Composable () -> Unit,
                modifier as Modifier,
                second as DrawerState,
                flag,
                Color(offset.toULong()),
                third as @Composable () -> Unit,
            )

            else -> (first as SliderDefaults).Thumb(
                extra as MutableInteractionSource,
                modifier as Modifier,
                second as SliderColors,
                flag,
                DpSize(Dp(Float.fromBits((offset shr 32).toInt())), Dp(Float.fromBits(offset.toInt()))),
            )
        }
        }
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
