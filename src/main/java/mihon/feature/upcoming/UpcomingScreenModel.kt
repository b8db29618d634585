package mihon.feature.upcoming

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tachiyomi.data.Animes
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.model.Anime
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The library anime whose next episode is expected from today on, grouped under the date it is
 * expected, with the number expected on each date for the calendar.
 */
class UpcomingScreenModel(
    private val handler: DatabaseHandler = Injekt.get(),
) : StateScreenModel<UpcomingScreenModel.State>(State(selectedYearMonth = YearMonth.now())) {

    private val zone = ZoneId.systemDefault()

    init {
        // The window opens at the start of today, so an episode due earlier today still shows.
        val from = LocalDate.now(zone).atStartOfDay(zone).toInstant().toEpochMilli()
        screenModelScope.launch {
            handler.subscribeToList { animesQueries.getUpcomingAnime(from, UPCOMING_STATUSES, ::Animes) }
                .collectLatest { rows ->
                    // The query keeps only rows with next_update at or after the window's start.
                    val byDate = rows.groupBy(
                        keySelector = { Instant.ofEpochMilli(it.next_update!!).atZone(zone).toLocalDate() },
                        valueTransform = {
                            Anime(it._id, it.source, it.favorite, it.url, it.title, it.author, it.genre, it.status, it.thumbnail_url)
                        },
                    )
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            items = byDate.flatMap { (date, animes) ->
                                listOf(UpcomingUIModel.Header(date, animes.size)) +
                                    animes.map { anime -> UpcomingUIModel.Item(anime, date) }
                            }.toImmutableList(),
                            events = byDate.mapValues { (_, animes) -> animes.size }.toImmutableMap(),
                        )
                    }
                }
        }
    }

    fun setSelectedYearMonth(yearMonth: YearMonth) {
        mutableState.update { it.copy(selectedYearMonth = yearMonth) }
    }

    data class State(
        val selectedYearMonth: YearMonth,
        val isLoading: Boolean = true,
        val items: ImmutableList<UpcomingUIModel> = persistentListOf(),
        val events: ImmutableMap<LocalDate, Int> = persistentMapOf(),
    ) {
        /** Where each date's heading stands in [items], for jumping to a day picked on the calendar. */
        val headerIndexes: Map<LocalDate, Int> by lazy {
            items.withIndex()
                .filter { it.value is UpcomingUIModel.Header }
                .associate { (index, header) -> (header as UpcomingUIModel.Header).date to index }
        }
    }

    companion object {
        /** The source's "ongoing" status: only running series have an episode still to come. */
        const val STATUS_ONGOING = 1L

        private val UPCOMING_STATUSES = listOf(STATUS_ONGOING)
    }
}
