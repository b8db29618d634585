/*
 * A pointer input node that holds swipe settings, a velocity tracker and an event channel. Its
 * init creates a pointer processor whose handler runs SwipeCollectScope on this node, then
 * registers it through f1. J and h0 are forwarded to that processor.
 */
package ui.swipe

import app.compat.o0_2
import e3.a2_2
import e3.p_2
import kotlinx.coroutines.channels.Channel
import y2.c0_2
import y2.i0_2
import y2.l_2
import y2.m_2
import z2.d_2

class SwipePointerNode(
    state: f0.a2_2,
    enabled: Boolean,
    confirm: FalseLambda,
    content: Function3<*, *, *, *>,
    config: o0_2
) : p_2(), a2_2 {

    var state: f0.a2_2 = state
    var enabled: Boolean = enabled
    var confirm: FalseLambda = confirm
    var content: Function3<*, *, *, *> = content
    var config: o0_2 = config
    val velocityTracker = d_2()
    /**
     * UNLIMITED capacity means trySend from gesture code never fails because the buffer is full.
     */
    val channel = Channel<SwipeDragEvent>(Channel.UNLIMITED)
    val pointerProcessor: i0_2

    init {
        pointerProcessor = i0_2(null, null, null, c0_2.b)
        pointerProcessor.z = {
            SwipeCollectScope(this@SwipePointerNode).collect(this)
        }
        f1(pointerProcessor)
    }

    override fun J() {
        pointerProcessor.J()
    }

    override fun h0(pointerEvent: l_2, pass: m_2, bounds: Long) {
        pointerProcessor.h0(pointerEvent, pass, bounds)
    }
}
