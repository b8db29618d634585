// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.compose.state

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume frame for SmoothScroller.stop: each resume stores the result and calls stop again with
 * this frame.
 */
class OwnerContinuation(
    val owner: SmoothScroller,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var scroller: SmoothScroller? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Or-ing Int.MIN_VALUE sets only the sign bit, so the lower bits of label stay as they
        // were.
        label = label or (Int.MIN_VALUE)
        return owner.stop(this)
    }
}
