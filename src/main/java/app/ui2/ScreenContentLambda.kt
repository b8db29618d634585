/*
 * Repeats one call to z1_2.d with the sixteen stored values and the given composer; flags is not
 * read.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class ScreenContentLambda(
    val enabled: Boolean,
    val modifierNode: f2.s_2,
    val onClick: () -> Unit,
    val expanded: Boolean,
    val colors: b2.u_2,
    val textStyle: p3.t0_2,
    val leadingContent: (t1.s_2, Int) -> Unit,
    val trailingContent: (t1.s_2, Int) -> Unit,
    val supportingContent: (t1.s_2, Int) -> Unit,
    val shape: m2.p0_2,
    val tonalElevation: sb_2,
    val interactionSource: vb_2,
    val contentPadding: b0.f0_2,
    val height: Float,
    val border: j0.i1,
    val state: h0.n_2,
    val changed: Int,
    val changedDefault: Int
) : Lambda<Unit>(2), (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, flags: Int) {
        // changed has its lowest bit forced on before t1.b_2.v, and changedDefault also goes
        // through t1.b_2.v, not passed as is.
        val changedValue = t1.b_2.v(changed or 1)
        val changedDefaultValue = t1.b_2.v(changedDefault)
        z1_2.d(
            enabled,
            modifierNode,
            onClick,
            expanded,
            colors,
            textStyle,
            leadingContent,
            trailingContent,
            supportingContent,
            shape,
            tonalElevation,
            interactionSource,
            contentPadding,
            height,
            border,
            state,
            composer,
            changedValue,
            changedDefaultValue
        )
    }
}
