/*
 * Holds fifteen captured values. When invoked with a composer, it passes thirteen of them
 * unchanged to ScaffoldHost.Scaffold, together with two flag words derived from flags and changed.
 */
package app.ui2

import app.compose.ComposableLambda
import app.compose.runtime.ComposeRuntime
import app.compose.runtime.Composer
import app.ui.compose4.ComposeState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class ComposeWrapperLambda(
    @JvmField val header: Function2<*, *, *>,
    @JvmField val body: Function3<*, *, *, *>,
    @JvmField val footer: Function2<*, *, *>,
    @JvmField val leading: Function2<*, *, *>,
    @JvmField val trailing: Function2<*, *, *>,
    @JvmField val overlay: Function2<*, *, *>,
    @JvmField val background: Function2<*, *, *>,
    @JvmField val enabled: Boolean,
    @JvmField val weight: Float,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val placeholder: ComposableLambda,
    @JvmField val style: Function2<*, *, *>,
    @JvmField val state: ComposeState,
    @JvmField val flags: Int,
    @JvmField val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // flags gets bit 0 forced on before updateChangedFlags, so flags 4 becomes 5, while
        // changed goes through updateChangedFlags as it is. The second invoke argument is cast and
        // then discarded, so a non-Number still throws.
        val i1 = ComposeRuntime.updateChangedFlags(flags or 1)
        val i2 = ComposeRuntime.updateChangedFlags(changed)
        ScaffoldHost.Scaffold(
            header, body, footer, leading, trailing,
            overlay, background, enabled,
            weight, onClick, placeholder, style,
            state, composer, i1, i2
        )
        return Unit
    }
}
