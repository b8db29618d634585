/*
 * Picks one composable body by its fixed index and emits it into the passed Composer through
 * composeIn. Depending on the index, the body is an empty slot, the source loading placeholder, or
 * the text label of one of two actions. The first argument is not read, and every branch returns
 * Unit.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.composeIn
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Composable content lambdas selected by [index]: empty row content (0-2),
 * the loading list item (3-6) and the labels of two text buttons (7 and above).
 */
class BrowseLoadingOrButtonContent(@JvmField val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The composer argument must be a Composer and the changed argument an Int, or the casts throw
     * before any branch runs.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (index) {
            0 -> {
                // Nothing is drawn: the slot stays empty.
                composeIn(composer) { }
            }
            // Indexes 1 and 2 behave like 0: each still calls composeIn, but with an empty body.
            1 -> {
                composeIn(composer) { }
            }
            2 -> {
                composeIn(composer) { }
            }
            // Indexes 3 through 6 all draw the same loading item.
            3 -> {
                composeIn(composer) { BrowseSourceLoadingItem() }
            }
            4 -> {
                composeIn(composer) { BrowseSourceLoadingItem() }
            }
            5 -> {
                composeIn(composer) { BrowseSourceLoadingItem() }
            }
            6 -> {
                composeIn(composer) { BrowseSourceLoadingItem() }
            }
            // Index 7 shows the primary action label, and every other value falls to the secondary
            // label below; for example, 8 or -1 both give the secondary label.
            7 -> {
                composeIn(composer) { Text(stringResource(MR.strings.label_primary_action)) }
            }
            else -> {
                composeIn(composer) { Text(stringResource(MR.strings.label_secondary_action)) }
            }
        }
        return Unit
    }
}
