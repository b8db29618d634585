/*
 * Composable modifier factory that adds swipe pointer handling to the given modifier. It keeps a
 * coroutine scope, a nullable drag-start holder and a Boolean flag in composer slots that are
 * created only while empty. It builds a start effect and a pointer handler over those same three
 * objects, rebuilding each one when its change checks return true or its slot is empty. The
 * handler is then wrapped in a SuspendPointerInputElement.
 */
package app.compose.state

import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class SwipeableModifier(
    private val key: Any?,
    private val onRelease: () -> Unit,
    private val enabled: Boolean,
    private val onSwipeDelta: (Any?) -> Any?,
    private val onDrag: (Any?, Any?) -> Any?,
) : (f2.s_2, t1.s_2, Int) -> f2.s_2 {
    override fun invoke(modifier: f2.s_2, composer: t1.s_2, changed: Int): f2.s_2 {
        composer.Z(251188795)
        val empty = t1.n_2.a
        // Composition-bound coroutine scope, created once and then remembered.
        var holder = composer.M()
        if (holder == empty) {
            val created = t1.b0_2(t1.l0_2.i(EmptyCoroutineContext, composer))
            composer.k0(created)
            holder = created
        }
        val coroutineScope: CoroutineScope = (holder as t1.b0_2).b

        // flagState and holderState are created once and shared by both callbacks below, so a
        // value one callback sets is what the other reads.
        composer.Z(-98755228)
        var holderValue = composer.M()
        if (holderValue == empty) {
            holderValue = t1.b_2.m(null)
            composer.k0(holderValue)
        }
        @Suppress("UNCHECKED_CAST")
        val holderState = holderValue as t1.b1_2<h0.b_2?>
        composer.p(false)

        composer.Z(-98752659)
        var flagValue = composer.M()
        if (flagValue == empty) {
            flagValue = t1.b_2.m(false)
            composer.k0(flagValue)
        }
        @Suppress("UNCHECKED_CAST")
        val flagState = flagValue as t1.b1_2<Boolean>
        composer.p(false)

        composer.Z(-98750263)
        // The non-short-circuit or makes every check run on each pass, even after an earlier check
        // is true.
        val startChanged = composer.h(coroutineScope) or composer.f(null) or composer.f(onRelease)
        var onStart = composer.M()
        if (startChanged || onStart == empty) {
            val created = MultiStepLambda(0, onRelease, flagState, holderState, coroutineScope)
            composer.k0(created)
            onStart = created
        }
        @Suppress("UNCHECKED_CAST")
        val startEffect = onStart as (Any?) -> Any?
        composer.p(false)
        t1.l0_2.b(key, startEffect, composer)

        composer.Z(-98735032)
        val dragChanged = composer.g(enabled) or composer.h(coroutineScope) or composer.f(null) or
            composer.f(onSwipeDelta) or composer.f(onRelease) or composer.f(onDrag)
        var dragLambda = composer.M()
        if (dragChanged || dragLambda == empty) {
            // onSwipeDelta becomes the drag lambda's onStart, and onRelease becomes its onCancel.
            val created = PointerDragLambda(enabled, onDrag, onSwipeDelta, flagState, coroutineScope, holderState, onRelease)
            composer.k0(created)
            dragLambda = created
        }
        @Suppress("UNCHECKED_CAST")
        val dragHandler = dragLambda as suspend (y2.u_2) -> Unit
        composer.p(false)

        // key and enabled are the element's keys, so a change in either restarts the pointer
        // handler.
        val result = modifier.y(
            SuspendPointerInputElement(key, enabled, null, y2.a0_2(dragHandler))
        )
        composer.p(false)
        return result
    }
}
