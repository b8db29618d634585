/*
 * Holds the arguments of a dialog call and, when invoked with a composer, hands them in the same
 * order to DialogLayouts.dialog. The icon, title and text slots may be null and are passed on as
 * they are.
 */
package app.ui2

class ComposeSlotLambda(
    val onDismiss: () -> Unit,
    val buttons: b2.u_2,
    val modifier: f2.s_2,
    val icon: ((t1.s_2, Int) -> Unit)?,
    val title: ((t1.s_2, Int) -> Unit)?,
    val text: ((t1.s_2, Int) -> Unit)?,
    val shape: m2.p0_2,
    val containerColor: Long,
    val iconColor: Long,
    val titleColor: Long,
    val textColor: Long,
    val elevation: Float,
    val properties: i4.v_2,
    val changedFlags: Int,
    val changedFlags1: Int
) : (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, changed: Int) {
        // The or sets the lowest bit before t1.b_2.v is applied, so 6 becomes 7 while 7 stays 7.
        // changedFlags1 goes through t1.b_2.v without that bit.
        val flags = t1.b_2.v(changedFlags or 1)
        val flags1 = t1.b_2.v(changedFlags1)
        DialogLayouts.dialog(
            onDismiss,
            buttons,
            modifier,
            icon,
            title,
            text,
            shape,
            containerColor,
            iconColor,
            titleColor,
            textColor,
            elevation,
            properties,
            composer,
            flags,
            flags1,
        )
    }
}
