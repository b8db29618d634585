/*
 * Seeds anime rows straight into the app's database and reads UpcomingScreenModel's state once it
 * has stopped loading. insertAnime varies only the title, status, favourite flag and next-update
 * time, and the next-update time places the anime on a date. loadedState polls a fresh model,
 * draining the main looper between short sleeps, and rows() flattens headers and items into
 * strings. The tests cover ordering and grouping by date, and which anime fall in the window:
 * favourites that are not finished, with a next update at or after today's local midnight.
 */
package mihon.feature.upcoming

import android.os.Looper
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The upcoming screen's model over the database the Application opens at start. */
@RunWith(RobolectricTestRunner::class)
class UpcomingScreenModelTest {
    private val db = Injekt.get<Database>()
    private val today = LocalDate.now()

    /**
     * Converts a local date and time to epoch millis in the system zone. The default of noon keeps
     * the instant well inside that local day.
     */
    private fun millis(date: LocalDate, time: LocalTime = LocalTime.NOON): Long =
        date.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun insertAnime(title: String, nextUpdate: Long, favorite: Boolean = true, status: Long = 1L) {
        db.animesQueries.insertAnime(
            1L, "/$title", null, null, null, null, title, status, null, favorite, null, nextUpdate, true,
            0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
    }

    /** The state once the model has read the database. */
    private fun loadedState(): UpcomingScreenModel.State {
        val model = UpcomingScreenModel()
        // Polls up to 500 times, 10 ms apart, which is about five seconds. Idling the main looper
        // each round runs any work the model has queued there.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!model.state.value.isLoading) return model.state.value
            Thread.sleep(10)
        }
        // Fails instead of returning a state that is still loading.
        error("The upcoming anime never loaded")
    }

    private fun UpcomingScreenModel.State.rows(): List<String> = items.map {
        when (it) {
            is UpcomingUIModel.Header -> "${it.date} (${it.animeCount})"
            is UpcomingUIModel.Item -> "${it.date} ${it.anime.title}"
        }
    }

    @Test
    fun libraryAnimeAreGroupedUnderTheDateOfTheirNextEpisode() {
        val first = today.plusDays(2)
        val second = today.plusDays(9)
        // Inserted out of date order, so the result shows that rows are sorted by date, not by
        // insertion order.
        insertAnime("Later", millis(second))
        insertAnime("Sooner", millis(first))
        // Yesterday falls before the window, so this anime gets no row.
        insertAnime("Past", millis(today.minusDays(1)))

        val state = loadedState()

        assertEquals(
            listOf("$first (1)", "$first Sooner", "$second (1)", "$second Later"),
            state.rows(),
        )
        // events counts the anime on each date, matching each header's count.
        assertEquals(mapOf(first to 1, second to 1), state.events)
    }

    @Test
    fun windowOpensAtTodaysStartAndHoldsOnlyOngoingLibraryAnime() {
        // Local midnight. This exact instant is inside the window and one millisecond earlier is
        // not.
        val startOfToday = millis(today, LocalTime.MIDNIGHT)
        insertAnime("Due at midnight", startOfToday)
        insertAnime("Due late today", millis(today, LocalTime.of(23, 59)))
        insertAnime("Due just before today", startOfToday - 1)
        // Tomorrow is inside the window, so this anime and the next one are left out only because
        // of the favourite flag and the status.
        insertAnime("Not in library", millis(today.plusDays(1)), favorite = false)
        insertAnime("Finished", millis(today.plusDays(1)), status = 2L)

        val state = loadedState()

        assertEquals(
            listOf("$today (2)", "$today Due at midnight", "$today Due late today"),
            state.rows(),
        )
        assertEquals(mapOf(today to 2), state.events)
    }
}
