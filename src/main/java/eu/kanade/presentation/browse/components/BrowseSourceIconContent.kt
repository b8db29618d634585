package eu.kanade.presentation.browse.components

import t1.s_2
import tachiyomi.domain.source.model.Source

/**
 * Composable per-source content selected by [index]: nothing (0) or the source icon.
 */
class BrowseSourceIconContent(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, sourceArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The casts run before the index check, so index 0 still needs a Source argument.
        val source = sourceArg as Source
        val composer = composerArg as s_2
        val changed = changedArg as Int
        when (index) {
            0 -> {
                // No content
            }
            else -> {
                // The flags are shifted down three bits and bits 1 to 3 kept, so 0x30 gives 6 and
                // 0x78 gives 14.
                BrowseIcons(source, null, composer, (changed shr 3) and 0xe)
            }
        }
        return Unit
    }
}
