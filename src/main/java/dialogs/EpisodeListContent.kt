/*
 * Fills a lazy list with the episodes in reverse order, newest last-added first. Keys come from
 * EpisodeKeyMapper(0) and content types from EpisodeKeyMapper(1), both applied to the reversed
 * list. The item body is a composable lambda that gets the reversed list, the original list, the
 * selected index and the dialog's callbacks and display settings.
 */
package dialogs

import android.content.Context

import app.compose.ComposableLambda

import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.`EpisodeListDialogKt$EpisodeListDialog$lambda$0$0$0$0$$inlined$items$1`
import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.`EpisodeListDialogKt$EpisodeListDialog$lambda$0$0$0$0$$inlined$items$2`
import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.`EpisodeListDialogKt$EpisodeListDialog$lambda$0$0$0$0$$inlined$items$3`

import java.time.format.DateTimeFormatter

import lazylist.ListScope

class EpisodeListContent(
    val episodes: List<Any?>,
    val selectedIndex: Int,
    val seasonNumber: Long?,
    val onEpisodeClick: (Any?, Any?) -> Unit,
    val onEpisodeLabel: (Any?) -> Unit,
    val context: Context,
    val showDates: Boolean,
    val dateFormatter: DateTimeFormatter
) : (ListScope) -> Unit {
    override fun invoke(value: ListScope) {
        // Item i refers to list[i], which is episodes[size - 1 - i]. Both lists go to the item
        // body so it can relate a row to the selected index in the original order.
        val list = episodes.reversed()
        val keyMapper = EpisodeKeyMapper(0)
        val typeMapper = EpisodeKeyMapper(1)
        // The key and content-type wrappers get the same reversed list as the item count, so keys
        // stay paired with the rows they label.
        value.items(list.size, `EpisodeListDialogKt$EpisodeListDialog$lambda$0$0$0$0$$inlined$items$1`(keyMapper, list), `EpisodeListDialogKt$EpisodeListDialog$lambda$0$0$0$0$$inlined$items$2`(typeMapper, list), ComposableLambda(true, 802480018, `EpisodeListDialogKt$EpisodeListDialog$lambda$0$0$0$0$$inlined$items$3`(list, episodes, selectedIndex, seasonNumber, onEpisodeClick, onEpisodeLabel, context, showDates, dateFormatter)))
    }
}
