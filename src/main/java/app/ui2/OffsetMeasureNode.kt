/*
 * Measures its child with constraints derived from an end value and places it at a start offset,
 * both read from the selected entry of itemsState. On the first measure the values are only
 * recorded. On later ones an animatable is created when first needed, and a coroutine is launched
 * whenever the new target differs from that animatable's current target. Measurement then reads
 * the animatables' current values, so repeated measure passes follow the animation.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w.d_2
import w.e_2

class OffsetMeasureNode : f2.r_2(), e3.c0_2 {
    /**
     * Animates the end value and is seeded from endOffsetAnimatable on first use.
     */
    var startOffsetAnimatable: d_2? = null
    var startOffsetState: e4.f_2? = null
    /**
     * Holds the end value from the first measure and is used only to seed startOffsetAnimatable.
     */
    var endOffsetAnimatable: e4.f_2? = null
    lateinit var itemsState: t1.f3_2
    var selectedIndex: Int = 0
    var isReversed: Boolean = false
    /**
     * Animates the start offset and is seeded from startOffsetState.
     */
    var startOffsetAnimatableDefault: d_2? = null

    override fun d(
        scope: c3.s0_2,
        measurable: c3.p0_2,
        constraints: Long
    ): c3.r0_2 {
        val spec = e_2.l
        // An empty list yields a 0 by 0 result. Otherwise selectedIndex must be within the list,
        // or indexing throws.
        if ((itemsState.value as List<*>).isEmpty()) {
            return c3.s0_2.G(scope, 0, 0, s0_2.M)
        }
        var end: Float
        if (isReversed) {
            // When isReversed is true the end value is field c of the selected fe; otherwise it is
            // field b.
            end = ((itemsState.value as List<*>)[selectedIndex] as fe).c
        } else {
            end = ((itemsState.value as List<*>)[selectedIndex] as fe).b
        }
        val endValue = endOffsetAnimatable
        if (endValue != null) {
            var animatable = startOffsetAnimatable
            if (animatable == null) {
                animatable = d_2(endValue, spec, null, 12)
                startOffsetAnimatable = animatable
            }
            // Animation is launched on T0() only when the new end differs from the animatable's
            // target b, so repeated measures with the same value start no coroutine.
            if (!e4.f_2.a(end, (animatable.e.value as e4.f_2).b)) {
                T0().launch(block = ud_2(animatable, end, null) as suspend CoroutineScope.() -> Unit)
            }
        } else {
            endOffsetAnimatable = e4.f_2(end)
        }
        var startOffset: Float = ((itemsState.value as List<*>)[selectedIndex] as fe).a
        val startValue = startOffsetState
        if (startValue != null) {
            var animatable = startOffsetAnimatableDefault
            if (animatable == null) {
                animatable = d_2(startValue, spec, null, 12)
                startOffsetAnimatableDefault = animatable
            }
            if (!e4.f_2.a(startOffset, (animatable.e.value as e4.f_2).b)) {
                T0().launch(block = vd_2(animatable, startOffset, null) as suspend CoroutineScope.() -> Unit)
            }
        } else {
            startOffsetState = e4.f_2(startOffset)
        }
        // The animated start offset replaces the raw one when its animatable exists. In
        // right-to-left layouts the result is negated, so an animated 24 becomes -24.
        if (scope.layoutDirection == e4.m_2.Ltr) {
            val animatable = startOffsetAnimatableDefault
            if (animatable != null) {
                startOffset = (animatable.d() as e4.f_2).b
            }
        } else {
            val animatable = startOffsetAnimatableDefault
            if (animatable != null) {
                startOffset = (animatable.d() as e4.f_2).b
            }
            // Offsets run the other way in right-to-left layouts
            startOffset = -startOffset
        }
        val endAnimatable = startOffsetAnimatable
        if (endAnimatable != null) {
            end = (endAnimatable.d() as e4.f_2).b
        }
        // end, converted through scope.s0, goes into both bound positions given to e4.a_2.b. The
        // result size is the placeable's b and e, and wd_2 places the child at startOffset.
        val placeable = measurable.v(e4.a_2.b(constraints, scope.s0(end), scope.s0(end), 0, 0, 12))
        return c3.s0_2.G(scope, placeable.b, placeable.e, wd_2(placeable, scope, startOffset, 0))
    }
}
