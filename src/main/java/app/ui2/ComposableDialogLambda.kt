/*
 * Keeps every argument of one call to owner.b and repeats that call with the supplied composer
 * when invoked, so the dialog can be composed again with the same inputs. The flags passed to
 * invoke are not used.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class ComposableDialogLambda(
    val owner: y9_2,
    val title: String,
    val onDismiss: (t1.s_2, Int) -> Unit,
    val enabled: Boolean,
    val dismissable: Boolean,
    val properties: u3.e0_2,
    val state: h0.m_2,
    val secure: Boolean,
    val confirmButton: (t1.s_2, Int) -> Unit,
    val dismissButton: (t1.s_2, Int) -> Unit,
    val icon: (t1.s_2, Int) -> Unit,
    val text: (t1.s_2, Int) -> Unit,
    val content: (t1.s_2, Int) -> Unit,
    val background: (t1.s_2, Int) -> Unit,
    val colors: ye_2,
    val typography: j0.i1,
    val modifierNode: b2.u_2,
    val changed: Int,
    val changedFlags: Int,
    val changedDefault: Int
) : Lambda<Unit>(2), (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, flags: Int) {
        // changed has its lowest bit set before going through t1.b_2.v. changedFlags goes through
        // t1.b_2.v without that bit, and changedDefault is passed on untouched. So a changed of 6
        // enters t1.b_2.v as 7.
        val changedValue = t1.b_2.v(changed or 1)
        val changedFlagsValue = t1.b_2.v(changedFlags)
        val defaultFlags = changedDefault
        owner.b(
            title,
            onDismiss,
            enabled,
            dismissable,
            properties,
            state,
            secure,
            confirmButton,
            dismissButton,
            icon,
            text,
            content,
            background,
            colors,
            typography,
            modifierNode,
            composer,
            changedValue,
            changedFlagsValue,
            defaultFlags
        )
    }
}
