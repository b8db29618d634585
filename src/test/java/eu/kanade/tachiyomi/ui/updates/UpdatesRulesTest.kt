/*
 * Checks which episodes GetUpdates lists and how toUpdatesUiModels groups them, using episodes
 * seeded through the shared test helpers. The first test places fetch and upload times on either
 * side of the anime's add date and the query's cutoff, then takes the first list
 * GetUpdates.subscribe emits. The second test passes that list to toUpdatesUiModels with a fixed
 * UTC zone, so the day headers don't depend on the zone of the machine running the test.
 */
package eu.kanade.tachiyomi.ui.updates

import eu.kanade.presentation.updates.UpdatesUiModel
import eu.kanade.tachiyomi.ui.history.EpisodeTestData
import eu.kanade.tachiyomi.ui.library.LibraryTestData
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.updates.interactor.GetUpdates
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Which episodes the updates list holds, and how it groups them. */
@RunWith(RobolectricTestRunner::class)
class UpdatesRulesTest {
    /**
     * Milliseconds in one 24-hour day; each episode below is placed a whole number of days before
     * now.
     */
    private val day = 86_400_000L

    @Test
    fun onlyEpisodesFetchedAfterTheAnimeWasAddedAndUploadedSinceTheDateAreListedNewestFetchFirst() {
        val now = System.currentTimeMillis()
        // Added ten days ago, so episode 1, fetched twenty days ago, falls before the add date and
        // is left out.
        val anime = LibraryTestData.anime("Show", dateAdded = now - 10 * day)
        EpisodeTestData.episode(anime, 1, fetched = now - 20 * day, name = "Fetched before adding")
        // Fetched after the anime was added but uploaded 200 days ago, which is before the 90-day
        // cutoff passed below, so it is left out too.
        EpisodeTestData.episode(anime, 2, fetched = now - 2 * day, uploaded = now - 200 * day, name = "Uploaded long ago")
        EpisodeTestData.episode(anime, 3, fetched = now - 3 * day, name = "Older fetch")
        // Fetched one day ago, two days later than episode 3, so it heads the list.
        EpisodeTestData.episode(anime, 4, fetched = now - 1 * day, name = "Newer fetch")

        // first() takes the current list once instead of following later changes.
        val updates = runBlocking { Injekt.get<GetUpdates>().subscribe(now - 90 * day).first() }

        assertEquals(listOf("Newer fetch", "Older fetch"), updates.map { it.episodeName })
    }

    @Test
    fun updatesAreGroupedByTheDayTheyWereFetched() {
        val now = System.currentTimeMillis()
        val anime = LibraryTestData.anime("Show")
        // 2024-03-02 23:00, 2024-03-02 01:00 and 2024-03-01 12:00 UTC, the view's order.
        val fetched = listOf(1709420400000L, 1709341200000L, 1709294400000L)
        // Every episode is uploaded now, so all three pass the cutoff of 0 passed below. Episode
        // numbers follow the list order, so Episode 1 is the latest fetch.
        fetched.forEachIndexed { i, at -> EpisodeTestData.episode(anime, i + 1, fetched = at, uploaded = now) }
        val updates = runBlocking { Injekt.get<GetUpdates>().subscribe(0L).first() }

        // Grouping in UTC keeps the 23:00 and 01:00 fetches on the same day, 2024-03-02, wherever
        // the test runs.
        val models = updates.toUpdatesUiModels(ZoneOffset.UTC)

        assertEquals(
            listOf("2024-03-02", "Episode 1", "Episode 2", "2024-03-01", "Episode 3"),
            models.map {
                when (it) {
                    is UpdatesUiModel.Header -> it.date.toString()
                    is UpdatesUiModel.Item -> it.item.update.episodeName
                }
            },
        )
        // Each header comes before its day's items, so the first model is the header for the
        // newest day.
        assertEquals(LocalDate.of(2024, 3, 2), (models.first() as UpdatesUiModel.Header).date)
    }
}
