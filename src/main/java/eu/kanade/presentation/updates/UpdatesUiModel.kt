package eu.kanade.presentation.updates

import eu.kanade.tachiyomi.ui.updates.UpdatesItem
import java.time.LocalDate

/** A row of the updates list: a day's header or an episode fetched that day. */
sealed interface UpdatesUiModel {
    data class Header(val date: LocalDate) : UpdatesUiModel

    data class Item(val item: UpdatesItem) : UpdatesUiModel
}
