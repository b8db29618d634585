package eu.kanade.presentation.more.settings.screen.player.editor.components

import com.google.android.gms.cast.TextTrackStyle

/**
 * A click action over a value callback and a dismiss. [kind] 2, the only one built (the cast
 * subtitle dialog's reset button), hands [callback] the default text track style and then
 * dismisses through [onClick].
 */
class CallbackLambda(
    private val callback: Function1<*, *>?,
    private val onClick: Function0<*>?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (callback as (TextTrackStyle) -> Unit)(TextTrackStyle())
        onClick?.invoke()
    }
}
