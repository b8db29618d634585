/*
 * Captures fourteen values. When invoked with a composer, it passes twelve of them unchanged to
 * LayoutHost.Layout, together with two flag words.
 */
package app.ui2

import app.compose.ComposableLambda
import app.compose.runtime.ComposeRuntime
import app.compose.runtime.Composer
import app.ui.compose4.ComposeState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class ParamsForwardLambda(
    @JvmField val header: Function2<*, *, *>,
    @JvmField val body: Function2<*, *, *>,
    @JvmField val body3: Function3<*, *, *, *>,
    @JvmField val leading: Function2<*, *, *>,
    @JvmField val trailing: Function2<*, *, *>,
    @JvmField val overlay: Function2<*, *, *>,
    @JvmField val background: Function2<*, *, *>,
    @JvmField val enabled: Boolean,
    @JvmField val weight: Float,
    @JvmField val modifier: ComposableLambda,
    @JvmField val onClick: Function2<*, *, *>,
    @JvmField val style: ComposeState,
    @JvmField val changed: Int,
    @JvmField val flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Here changed, not flags, gets bit 0 forced on before updateChangedFlags, so changed 4 is
        // sent on as 5, while flags goes through unchanged. The second invoke argument is only
        // cast.
        val changedFlags = ComposeRuntime.updateChangedFlags(changed or 1)
        val defaultFlags = ComposeRuntime.updateChangedFlags(flags)
        LayoutHost.Layout(
            header, body, body3, leading, trailing,
            overlay, background, enabled, weight,
            modifier, onClick, style, composer, changedFlags, defaultFlags
        )
        return Unit
    }
}
