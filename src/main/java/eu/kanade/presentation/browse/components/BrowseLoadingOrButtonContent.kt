package eu.kanade.presentation.browse.components

import app.ui2.pf
import t1.s_2
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Composable content lambdas selected by [index]: empty row content (0-2),
 * the loading list item (3-6) and the labels of two text buttons (7 and above).
 */
class BrowseLoadingOrButtonContent(@JvmField val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The casts throw ClassCastException if the composer or flags argument has another type. The
     * result is always Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as s_2
        val changed = changedArg as Int
        when (index) {
            0 -> {
                // (changed and 0x11) keeps only bits 0 and 4, so the second argument is false only
                // for 16 (bit 4 set, bit 0 clear). Both 0x11, which gives 17, and 0 are true.
                if (!composer.P(changed and 1, (changed and 0x11) != 16)) {
                    composer.S()
                }
            }
            1 -> {
                if (!composer.P(changed and 1, (changed and 0x11) != 16)) {
                    composer.S()
                }
            }
            2 -> {
                if (!composer.P(changed and 1, (changed and 0x11) != 16)) {
                    composer.S()
                }
            }
            // Indexes 3 to 6 share one body and all render the same loading item.
            3 -> {
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    BrowseSourceLoadingItem(0, composer)
                } else {
                    composer.S()
                }
            }
            4 -> {
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    BrowseSourceLoadingItem(0, composer)
                } else {
                    composer.S()
                }
            }
            5 -> {
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    BrowseSourceLoadingItem(0, composer)
                } else {
                    composer.S()
                }
            }
            6 -> {
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    BrowseSourceLoadingItem(0, composer)
                } else {
                    composer.S()
                }
            }
            7 -> {
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    pf.b(
                        stringResource(MR.strings.label_primary_action, composer), null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
            }
            else -> {
                // Any index other than 0 to 7, including negatives, shows the secondary label.
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    pf.b(
                        stringResource(MR.strings.label_secondary_action, composer), null, 0L, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
            }
        }
        return Unit
    }
}
