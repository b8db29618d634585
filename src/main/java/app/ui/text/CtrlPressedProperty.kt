/*
 * Property reference whose get casts the receiver to w2.b_2 and returns isCtrlPressed of its field
 * a.
 */
package app.ui.text

import kotlin.jvm.internal.PropertyReference1Impl

class CtrlPressedProperty : PropertyReference1Impl(
    w2.c_2::class.java,
    "isCtrlPressed",
    "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
    1
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as w2.b_2).a.isCtrlPressed
    }
}
