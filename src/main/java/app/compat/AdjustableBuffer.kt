/*
 * Keeps observable size, count and cap values for a SizedBuffer, and hands running, run blocks and
 * consume calls to a BufferDelegate built from a BufferLambda over this instance. isEmpty and
 * isFull read derived states built from BufferCheck over this instance and cast their values to
 * Boolean. trimTo stores the new cap first, then lowers the current size to it inside a
 * non-observable section.
 */
package app.compat

import buffer.BufferDelegate
import buffer.SizedBuffer
import channel.Channel
import navigation.NavigationState
import restoring.RestoreLambda
import runtime.ComposeRuntime
import runtime.IntState
import runtime.Observable
import saving.SaveLambda
import spec.Spec

class AdjustableBuffer(size: Int) : SizedBuffer {
    val size = IntState(size)
    val count = IntState(0)
    val queue = Channel()
    var ratio = 0f

    val maxSize: IntState = IntState(Int.MAX_VALUE)

    /**
     * A size already at or below maxSize stays as it is; for example, size 10 becomes 6 after
     * trimTo(6) but stays 10 after trimTo(12).
     */
    fun trimTo(maxSize: Int) {
        val ss = this.size
        this.maxSize.setIntValue(maxSize)
        // Clamp the current size without recording a state read
        val mainSnapshot = NavigationState.current()
        val sn = mainSnapshot?.readObserver()
        val previous = NavigationState.enterNonObservable(mainSnapshot)
        try {
            if (ss.getIntValue() > maxSize) {
                ss.setIntValue(maxSize)
            }
        } finally {
            // Runs in finally, so the non-observable section is left even when the size update
            // throws.
            NavigationState.exitNonObservable(mainSnapshot, previous, sn)
        }
    }

    val delegate = BufferDelegate(BufferLambda(this, 1))

    val isEmptyState: Observable = ComposeRuntime.derivedState(BufferCheck(this, 0))
    val isFullState: Observable = ComposeRuntime.derivedState(BufferCheck(this, 1))

    override fun isRunning(): Boolean {
        return delegate.isRunning()
    }

    override suspend fun run(mode: RunMode, block: suspend (Any?) -> Unit) {
        delegate.run(mode, block)
    }

    override fun isFull(): Boolean {
        return isFullState.value as Boolean
    }

    override fun isEmpty(): Boolean {
        return isEmptyState.value as Boolean
    }

    override fun consume(value: Float): Float {
        return delegate.consume(value)
    }

    companion object {
        @JvmField
        val SPEC = Spec(SaveLambda(1), RestoreLambda(7))
    }
}
