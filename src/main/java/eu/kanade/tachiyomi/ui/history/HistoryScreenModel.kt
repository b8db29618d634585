package eu.kanade.tachiyomi.ui.history

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.presentation.history.HistoryUiModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.history.interactor.RemoveHistory
import tachiyomi.domain.history.model.HistoryWithRelations
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The history tab's state: the episode seen last of each anime, under a header for each day, and
 * the dialog open over it.
 */
class HistoryScreenModel(
    private val getHistory: GetHistory = Injekt.get(),
    private val removeHistory: RemoveHistory = Injekt.get(),
) : StateScreenModel<HistoryScreenModel.State>(State()) {

    /** The search field's text: only the entries whose anime title holds it are listed. */
    val query = MutableStateFlow<String?>(null)

    init {
        combine(getHistory.subscribe(), query) { history, query ->
            history.filter { query.isNullOrBlank() || it.title.contains(query, ignoreCase = true) }
        }
            .onEach { history -> mutableState.update { it.copy(list = history.toHistoryUiModels()) } }
            .launchIn(screenModelScope)
    }

    fun search(query: String?) {
        this.query.value = query
    }

    fun setDialog(dialog: Dialog?) {
        mutableState.update { it.copy(dialog = dialog) }
    }

    /** Removes the seen date of [history]'s episode. */
    fun removeFromHistory(history: HistoryWithRelations) {
        screenModelScope.launch { removeHistory.await(history) }
    }

    /** Removes the seen date of every episode of anime [animeId]. */
    fun removeAllFromHistory(animeId: Long) {
        screenModelScope.launch { removeHistory.await(animeId) }
    }

    fun removeAllHistory() {
        screenModelScope.launch { removeHistory.awaitAll() }
    }

    data class State(
        /** Null until the history is first read. */
        val list: List<HistoryUiModel>? = null,
        val dialog: Dialog? = null,
    )

    sealed interface Dialog {
        data object DeleteAll : Dialog

        data class Delete(val history: HistoryWithRelations) : Dialog
    }
}

/** [this] entries, in their order, with a header before the first entry of each day. */
internal fun List<HistoryWithRelations>.toHistoryUiModels(zone: ZoneId = ZoneId.systemDefault()): List<HistoryUiModel> {
    val models = ArrayList<HistoryUiModel>(size + 8)
    var day: LocalDate? = null
    for (entry in this) {
        val date = entry.seenAt?.let { LocalDate.ofInstant(Instant.ofEpochMilli(it.time), zone) }
        if (date != null && date != day) {
            models += HistoryUiModel.Header(date)
            day = date
        }
        models += HistoryUiModel.Item(entry)
    }
    return models
}
