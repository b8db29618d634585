/*
 * Suspend lambda that wraps bitmapRef and controller in a VideoFiltersPanelLambda and passes it,
 * with the current continuation, to j1.j on the received u_2, suspending until that call
 * completes.
 */
package playerui

import eu.kanade.tachiyomi.ui.player.controls.components.panels.VideoFiltersPanelLambda

import f0.j1

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

import y2.u_2

class PanelLoadingLambda(
    @JvmField val bitmapRef: Ref.ObjectRef<m2.f_2?>,
    @JvmField val controller: ColorPickerController
) : suspend (u_2) -> Unit {

    override suspend fun invoke(p1: u_2) {
        val onTap = VideoFiltersPanelLambda(bitmapRef, controller)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            j1.j(p1, null, null, onTap, continuation, 7)
        }
    }
}
