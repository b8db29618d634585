/*
 * Keeps the arguments of a dialog content call and, when invoked, forwards them to
 * DialogContents.content together with the composer. title and text may be null.
 */
package app.ui2

class ContentLambda(
    val modifier: f2.s_2,
    val title: ((t1.s_2, Int) -> Unit)?,
    val text: ((t1.s_2, Int) -> Unit)?,
    val shape: m2.p0_2,
    val containerColor: Long,
    val titleColor: Long,
    val textColor: Long,
    val contentColor: Long,
    val content: b2.u_2,
    val changedFlags: Int
) : (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, changed: Int) {
        // Setting the lowest bit turns 0 into 1 and 4 into 5 before t1.b_2.v runs.
        val flags = t1.b_2.v(changedFlags or 1)
        DialogContents.content(
            modifier,
            title,
            text,
            shape,
            containerColor,
            titleColor,
            textColor,
            contentColor,
            content,
            composer,
            flags
        )
    }
}
