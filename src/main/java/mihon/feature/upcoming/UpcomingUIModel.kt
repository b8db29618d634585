package mihon.feature.upcoming

import java.time.LocalDate
import tachiyomi.domain.anime.model.Anime

/**
 * One row of the upcoming list: a date heading, followed by the library anime whose next episode
 * is expected on that date.
 */
sealed interface UpcomingUIModel {
    data class Header(val date: LocalDate, val animeCount: Int) : UpcomingUIModel

    data class Item(val anime: Anime, val date: LocalDate) : UpcomingUIModel
}
