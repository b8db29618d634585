/*
 * Draws the browse icons of the given source into the passed Composer, unless the fixed index is
 * 0.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.runtime.Composer
import app.compose.composeIn
import tachiyomi.domain.source.model.Source

/**
 * Composable per-source content selected by [index]: nothing (0) or the source icon.
 */
class BrowseSourceIconContent(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The casts run before the branch, so even at index 0 a null or non-Source argument throws.
     */
    override fun invoke(scope: Any?, sourceArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val source = sourceArg as Source
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (index) {
            0 -> {
                // No content
            }
            else -> {
                composeIn(composer) { BrowseIcons(source) }
            }
        }
        return Unit
    }
}
