/*
 * Keeps the arguments of one call to b7_2.a and repeats it with the supplied composer; flags is
 * not read.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class ComposableStyleLambda(
    val colors: b2.u_2,
    val modifierNode: f2.s_2,
    val leadingContent: (t1.s_2, Int) -> Unit,
    val trailingContent: (t1.s_2, Int) -> Unit,
    val supportingContent: (t1.s_2, Int) -> Unit,
    val shape: v6_2,
    val minWidth: Float,
    val minHeight: Float,
    val changed: Int,
    val changedDefault: Int
) : Lambda<Unit>(2), (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, flags: Int) {

        // The lowest bit of changed is forced on before t1.b_2.v, while changedDefault is passed
        // through unchanged.
        val changedValue = t1.b_2.v(changed or 1)
        val defaultFlags = changedDefault
        b7_2.a(
            colors,
            modifierNode,
            leadingContent,
            trailingContent,
            supportingContent,
            shape,
            minWidth,
            minHeight,
            composer,
            changedValue,
            defaultFlags
        )
    }
}
