/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * composer. The constructor chosen fixes the mode: 0 for ContentRow.Content and 1 for
 * TabRows.TabRow. The two values whose types differ between the calls go into the untyped primary
 * and secondary fields, and invoke casts them back according to the mode.
 */
package app.ui2

import app.compat.ComposeStringRes
import app.compose.ComposableLambda
import app.compose.runtime.ComposeRuntime
import app.compose.runtime.Composer
import app.ui.modifier.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class ContentWrapperLambda2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    @JvmField
    val mode: Int

    @JvmField
    val content: ComposableLambda

    @JvmField
    val leadingContent: Function2<*, *, *>

    /**
     * Holds trailingContent in mode 0 and the Modifier in mode 1, while secondary holds
     * onToggleExpand or overlay in the same way. Only the constructors set mode, so the casts in
     * invoke always find the type stored for that mode.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val contentPadding: Long

    @JvmField
    val minHeight: Long

    @JvmField
    val changed: Int

    /** Variant forwarding to [ContentRow.Content]. */
    constructor(
        content: ComposableLambda,
        leadingContent: Function2<*, *, *>,
        trailingContent: Function2<*, *, *>,
        onToggleExpand: ComposeStringRes,
        contentPadding: Long,
        minHeight: Long,
        changed: Int
    ) : super(2) {
        mode = 0
        this.content = content
        this.leadingContent = leadingContent
        // The trailing content and the string resource go into the untyped slots that mode 1 uses
        // for the modifier and the overlay.
        primary = trailingContent
        secondary = onToggleExpand
        this.contentPadding = contentPadding
        this.minHeight = minHeight
        this.changed = changed
    }

    /** Variant forwarding to [TabRows.TabRow]. */
    constructor(
        modifier: Modifier,
        contentPadding: Long,
        minHeight: Long,
        overlay: Function3<*, *, *, *>,
        leadingContent: Function2<*, *, *>,
        content: ComposableLambda,
        changed: Int
    ) : super(2) {
        // The parameter order differs from the first constructor, but each value ends up in the
        // field the mode 1 branch of invoke reads.
        mode = 1
        primary = modifier
        this.contentPadding = contentPadding
        this.minHeight = minHeight
        secondary = overlay
        this.leadingContent = leadingContent
        this.content = content
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        when (mode) {
            0 -> {
                val trailing = primary as Function2<*, *, *>
                val onToggle = secondary as ComposeStringRes
                // Both branches force bit 0 of changed on before updateChangedFlags, so changed 6
                // becomes 7 first.
                val changedFlags = ComposeRuntime.updateChangedFlags(changed or 1)
                ContentRow.Content(content, leadingContent, trailing, onToggle, contentPadding, minHeight, composer, changedFlags)
            }
            else -> {
                val modifier = primary as Modifier
                val overlay = secondary as Function3<*, *, *, *>
                val changedFlags = ComposeRuntime.updateChangedFlags(changed or 1)
                TabRows.TabRow(modifier, contentPadding, minHeight, overlay, leadingContent, content, composer, changedFlags)
            }
        }
        return Unit
    }
}
