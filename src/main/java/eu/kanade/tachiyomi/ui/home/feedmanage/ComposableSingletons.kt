@file:JvmName("FeedManageSingletons")

package eu.kanade.tachiyomi.ui.home.feedmanage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The fixed labels feed management's dialogs pass to their buttons and text fields (the compiler's
 * singletons of FeedManageScreen.kt, which FeedManageButtons, FeedManageSearchField and
 * FeedManageSections import from here).
 */
object `ComposableSingletons$FeedManageScreenKt` {
    private val cancel: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_cancel)) }
    private val nameLabel: @Composable () -> Unit = { Text("Name") }

    /** Dismiss buttons of the dialogs. */
    @JvmField val r = cancel
    @JvmField val u = cancel
    @JvmField val j = cancel
    @JvmField val f = cancel
    @JvmField val o = cancel
    @JvmField val m = cancel

    /** Labels of the add and rename name fields. */
    @JvmField val h = nameLabel
    @JvmField val k = nameLabel

    /** Save of the saved-search dialog. */
    @JvmField val i: @Composable RowScope.() -> Unit = { Text("Save") }

    /** Delete of the delete-feed dialog. */
    @JvmField val q = eu.kanade.tachiyomi.ui.home.deleteButtonText

    /** OK of the add-category dialog. */
    @JvmField val e: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_ok)) }
}
