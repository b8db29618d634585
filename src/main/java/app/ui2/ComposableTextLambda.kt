/*
 * Repeats one call to u4_2.d with the stored values and the given composer.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class ComposableTextLambda(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val selected: Boolean,
    val checked: Boolean,
    val readOnly: Boolean,
    val title: String,
    val colors: f3_2,
    val label: b2.u_2,
    changed: Int
) : Lambda<Unit>(2), (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, flags: Int) {
        // The changed argument is always the fixed value 805306375 passed through t1.b_2.v,
        // whatever flags holds.
        val changed = t1.b_2.v(805306375)
        u4_2.d(
            enabled,
            onClick,
            selected,
            checked,
            readOnly,
            title,
            colors,
            label,
            composer,
            changed
        )
    }
}
