@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.presentation.lazy

import app.presentation.lazy.x0_2

class StateMachineContinuation2(

    val viewModel: x0_2,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var flag: Boolean = false

    var result: Any? = null

    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        // Stores the result, marks the label as resumed and re-enters the suspending call
        this.result = result
        // The sign bit marks a resume, so d continues from the saved label instead of starting
        // anew.
        this.label = this.label or Int.MIN_VALUE
        return viewModel.d(false, this)
    }
}
