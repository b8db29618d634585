/*
 * Re-invokes the item row composable with the captured arguments, ignoring the incoming changed
 * value and passing the captured changed flags, with bit 0 set, through updateChangedFlags
 * instead.
 */
package app.ui2

import runtime.Composer
import runtime.ComposerHelpers
import ui.Modifier3

class DelegatingLambda(
    private val modifier: Modifier3,
    private val index: Int,
    private val state: ItemState,
    private val flags: Int,
    private val items: ItemList,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        val changedTokens = ComposerHelpers.updateChangedFlags(changed or 1)
        ItemViews.itemRow(modifier, index, state, flags, items, composer, changedTokens)
    }
}
