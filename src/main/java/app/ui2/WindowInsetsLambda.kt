/*
 * Fills a Rect with the root view's visible display frame and converts it through m2.k0_2.D. It
 * then combines that with offset and with bounds derived from placeholder.value, and stores the
 * w5_2.c result through value.l.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import kotlin.jvm.internal.Lambda

class WindowInsetsLambda(val view: View, val offset: Int, val placeholder: t1.b1_2, val value: t1.h1_2) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val rootView = view.rootView
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val safeDrawingInsets = m2.k0_2.D(rect)
        val coordinates = placeholder.value as c3.y_2?
        val anchorBounds = if (coordinates == null) {
            l2.c_2.e
        } else {
            l1.h_2.n(coordinates.d(0L), u7.a_2.x(coordinates.n()))
        }
        value.l(w5_2.c(offset, safeDrawingInsets, anchorBounds))
        return Unit
    }
}
