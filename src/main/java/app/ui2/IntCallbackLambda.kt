/*
 * A zero-argument action that either hands a stored index to a callback or selects that index in
 * an ItemState.
 */
package app.ui2

import kotlin.jvm.functions.Function1

class IntCallbackLambda : () -> Unit {
    val kind: Int
    val value: Int
    val callback: Any

    constructor(value: Int, scope: Function1<Int, Unit>) {
        kind = 0
        this.value = value
        callback = scope
    }

    constructor(value: Int, state: ItemState) {
        kind = 1
        this.value = value
        callback = state
    }

    override fun invoke() {
        when (kind) {
            0 -> (callback as Function1<Int, Unit>).invoke(value)
            else -> {
                val itemState = callback as ItemState
                // Selects only when the index differs from the current selection, so repeated
                // calls make no extra select call.
                if (value != itemState.selectedIndex()) {
                    itemState.select(value)
                }
            }
        }
    }
}
