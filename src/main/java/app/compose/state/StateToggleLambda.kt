package app.compose.state

import kotlin.jvm.internal.Lambda

class StateToggleLambda(
    val kind: Int,
    val state: t1.b1_2<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds 0 and else only read the state, while 1 and 2 write it.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> l2.b_2((state.value as l2.b_2).a)
        // A stored value that is not a Boolean throws here.
        1 -> { state.value = !(state.value as Boolean); Unit }  // toggle
        2 -> { state.value = Unit; Unit }
        else -> state.value as c3.y_2
    }
}
