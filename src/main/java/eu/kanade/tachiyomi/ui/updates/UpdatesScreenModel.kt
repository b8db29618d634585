package eu.kanade.tachiyomi.ui.updates

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.presentation.updates.UpdatesUiModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.domain.updates.interactor.GetUpdates
import tachiyomi.domain.updates.model.UpdatesWithRelations
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The updates tab's state: the episodes of library anime uploaded in the last three months, newest
 * fetch first, under a header for each day they were fetched.
 */
class UpdatesScreenModel(
    private val getUpdates: GetUpdates = Injekt.get(),
) : StateScreenModel<UpdatesScreenModel.State>(State()) {

    init {
        val since = ZonedDateTime.now().minusMonths(3).toInstant().toEpochMilli()
        getUpdates.subscribe(since)
            .onEach { updates -> mutableState.update { it.copy(list = updates.toUpdatesUiModels()) } }
            .launchIn(screenModelScope)
    }

    data class State(
        /** Null until the updates are first read. */
        val list: List<UpdatesUiModel>? = null,
    )
}

/** A new episode as the updates list shows it. */
data class UpdatesItem(
    val update: UpdatesWithRelations,
)

/** [this] updates, in their order, with a header before the first of each day they were fetched. */
internal fun List<UpdatesWithRelations>.toUpdatesUiModels(zone: ZoneId = ZoneId.systemDefault()): List<UpdatesUiModel> {
    val models = ArrayList<UpdatesUiModel>(size + 8)
    var day: LocalDate? = null
    for (update in this) {
        val date = LocalDate.ofInstant(Instant.ofEpochMilli(update.dateFetch), zone)
        if (date != day) {
            models += UpdatesUiModel.Header(date)
            day = date
        }
        models += UpdatesUiModel.Item(UpdatesItem(update))
    }
    return models
}
