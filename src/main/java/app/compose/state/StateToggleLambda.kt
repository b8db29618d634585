/*
 * Zero-argument callback over one MutableState: kind 0 returns a copy of its Offset, 1 flips its
 * Boolean, 2 writes Unit, and any other kind returns the value as LayoutCoordinates.
 */
package app.compose.state

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

class StateToggleLambda(
    val kind: Int,
    val state: androidx.compose.runtime.MutableState<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> Offset((state.value as Offset).packedValue)
        1 -> { state.value = !(state.value as Boolean); Unit }  // toggle
        2 -> { state.value = Unit; Unit }
        else -> state.value as LayoutCoordinates
    }
}
