/*
 * One invokable class serves two calls: mode 0 replays SelectionItems.labeledItem and mode 1
 * replays ToggleItems.toggleItem. The label and colors fields hold values of different types per
 * mode, and invoke casts them back according to mode.
 */
package app.ui2

/**
 * The primary constructor is private, so only the two public constructors can set mode. This keeps
 * label and colors matching the casts in invoke.
 */
class DualModeLambda private constructor(
    val mode: Int,
    val modifier: f2.s_2,
    val selected: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val emphasized: Boolean,
    val label: Any?,
    val colors: Any?,
    val content: b2.u_2,
    val changedFlags: Int
) : (t1.s_2, Int) -> Unit {

    /**
     * Text variant: stores mode 0 with the String label and the ComposeStateHolder colors.
     */
    constructor(
        modifier: f2.s_2,
        selected: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        emphasized: Boolean,
        label: String,
        colors: ComposeStateHolder,
        content: b2.u_2,
        changedFlags: Int
    ) : this(0, modifier, selected, enabled, onClick, emphasized, label, colors, content, changedFlags)

    /**
     * Icon variant: stores mode 1, putting the icon lambda in label and the ComposeFunctionState
     * in colors. Its parameters come in a different order from the first constructor.
     */
    constructor(
        selected: Boolean,
        onClick: () -> Unit,
        content: b2.u_2,
        modifier: f2.s_2,
        enabled: Boolean,
        icon: (t1.s_2, Int) -> Unit,
        emphasized: Boolean,
        colors: ComposeFunctionState,
        changedFlags: Int
    ) : this(1, modifier, selected, enabled, onClick, emphasized, icon, colors, content, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: t1.s_2, changed: Int) {
        // Any mode other than 0 takes the toggle branch, though the constructors only ever set 0
        // or 1.
        when (mode) {
            0 -> {
                val text = label as String
                val holder = colors as ComposeStateHolder
                val flags = t1.b_2.v(changedFlags or 1)
                SelectionItems.labeledItem(modifier, selected, enabled, onClick, emphasized, text, holder, content, composer, flags)
            }
            else -> {
                val icon = label as (t1.s_2, Int) -> Unit
                val state = colors as ComposeFunctionState
                val flags = t1.b_2.v(changedFlags or 1)
                ToggleItems.toggleItem(selected, onClick, content, modifier, enabled, icon, emphasized, state, composer, flags)
            }
        }
    }
}
