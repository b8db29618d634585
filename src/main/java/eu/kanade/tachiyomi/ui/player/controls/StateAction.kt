package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.runtime.MutableState

/** Click or dismiss action on a shown/hidden flag: kind 2 hides it (sets [state] to false). */
class StateAction(
    @JvmField val kind: Int,
    @JvmField val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
