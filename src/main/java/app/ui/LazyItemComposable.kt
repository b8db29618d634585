/*
 * Renders one lazy-list entry: it reads the entry at the given index, builds or reuses a click
 * action bound to that entry, callback and state, attaches it to the modifier, and hands six slot
 * lambdas with theme and composer to EntryRow.render. Change checks build the flags, shouldExecute
 * picks between running the body and skipToGroupEnd, and each startGroup in the body is closed by
 * an endGroup.
 */
package app.ui

import androidx.compose.foundation.lazy.a_2
import composable.ComposableLambdas
import composer.ComposeRecorder
import composer.ComposeSlots
import entry.EntryItem
import gesture.ClickHandler
import modifier.ModifierOps
import modifier.UiModifier
import options.RowOptions
import platform.RowHost
import rows.EntryRow
import kotlin.jvm.internal.Lambda

// Lazy list item body: remembers a click action for the item and renders its row with six content slots.
class LazyItemComposable(
    @JvmField val items: List<*>,
    @JvmField val modifier: UiModifier,
    @JvmField val callback: Function1<*, *>,
    @JvmField val state: RowHost,
    @JvmField val theme: CardStyle,
    options: RowOptions,
    @JvmField val header: Function4<*, *, *, *, *>,
    @JvmField val selectedContent: Function4<*, *, *, *, *>,
    @JvmField val pressedContent: Function4<*, *, *, *, *>,
    @JvmField val hoveredContent: Function4<*, *, *, *, *>,
    @JvmField val trailingContent: Function4<*, *, *, *, *>,
    @JvmField val errorContent: Function4<*, *, *, *, *>,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as a_2
        val index = (p2 as Number).toInt()
        val composer = p3 as ComposeRecorder
        val changed = (p4 as Number).toInt()
        var flags: Int
        // The scope is compared only when the caller left mask 6 clear, adding 4 if it changed or
        // 2 if not; the index works the same way with mask 0x30 and 32 or 16.
        if ((changed and 6) == 0) {
            flags = (if (composer.changedObject(scope)) 4 else 2) or changed
        } else {
            flags = changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changedInt(index)) 32 else 16)
        }
        // The second argument is false only when flags and 0x93 equal 146, for example 2 plus 16
        // plus 0x80 with the lowest bit clear.
        if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
            val item = items[index] as EntryItem
            composer.startGroup(1814358162)
            composer.startGroup(-1746271574)
            val itemChanged = composer.changedInstance(item)
            val onClick = callback
            val callbackChanged = itemChanged or composer.changedObject(onClick)
            val host = state
            val invalid = callbackChanged or composer.changedInstance(host)
            var remembered = composer.rememberedValue()
            // The action is rebuilt when the item, callback or host changed, or when the slot
            // still holds ComposeSlots.EMPTY; otherwise the stored one is reused.
            if (invalid || remembered === ComposeSlots.EMPTY) {
                remembered = ItemClickAction(item, onClick, host)
                composer.updateRememberedValue(remembered)
            }
            val action = remembered as Function0<*>
            composer.endGroup(false)
            val click = ClickHandler(action, 0)
            val rowModifier = ModifierOps.then(modifier, click)
            // Header, trailing and error slots pass their content before the item, the other three
            // pass the item first; the last integer marks the slot.
            EntryRow.render(
                ComposableLambdas.create(-311138847, ItemSlotContent(header, item, 0), composer),
                ComposableLambdas.create(1430402240, ItemSlotContent(item, selectedContent, 1), composer),
                ComposableLambdas.create(-1123023969, ItemSlotContent(item, pressedContent, 2), composer),
                ComposableLambdas.create(618517118, ItemSlotContent(item, hoveredContent, 3), composer),
                ComposableLambdas.create(465044958, ItemSlotContent(trailingContent, item, 4), composer),
                ComposableLambdas.create(-2088381251, ItemSlotContent(errorContent, item, 5), composer),
                rowModifier,
                theme,
                composer,
                224694
            )
            composer.startGroup(-1603974800)
            composer.endGroup(false)
            composer.endGroup(false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
