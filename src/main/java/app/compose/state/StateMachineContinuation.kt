// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.compose.state

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Lambda

/**
 * Resume frame for SmoothScroller.drainRequests; every resume stores the result, marks label and
 * re-enters drainRequests with this frame.
 */
class StateMachineContinuation(
    val owner: SmoothScroller,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    /**
     * Not read in this class; only drainRequests, which receives the frame, can use them.
     */
    var progress: Float = 0f
    var firstStep: ScrollInfo? = null
    var secondStep: SwipeDirection? = null
    var block: Lambda<*>? = null
    var scroller: SmoothScroller? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is set; the lower bits of label are kept.
        label = label or (Int.MIN_VALUE)
        return SmoothScroller.drainRequests(owner, this)
    }
}
