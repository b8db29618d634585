package app.compose.state

import kotlin.jvm.internal.Lambda

// Checks whether the centre of an item lies within the span of the dragged item.
class RangeContainsCheck(arity: Int, private val selector: Int) :
    Lambda<Boolean>(arity), Function2<l2.c_2, l2.c_2, Boolean> {

    override fun invoke(draggingItem: l2.c_2, item: l2.c_2): Boolean = when (selector) {
        // The end of the span is excluded. With b = 0 and d = 100, a centre at 100 is outside.
        0 -> l2.b_2.f(item.e()) in draggingItem.b..<draggingItem.d
        else -> l2.b_2.e(item.e()) in draggingItem.a..<draggingItem.c
    }

    companion object {
        val verticalInstance = RangeContainsCheck(2, 0)
        val horizontalInstance = RangeContainsCheck(2, 1)
    }
}
