package eu.kanade.presentation.history

import java.time.LocalDate
import tachiyomi.domain.history.model.HistoryWithRelations

/** A row of the history list: a day's header or an entry seen that day. */
sealed interface HistoryUiModel {
    data class Header(val date: LocalDate) : HistoryUiModel

    data class Item(val item: HistoryWithRelations) : HistoryUiModel
}
