/*
 * Checks the history interactors on seeded episode and history rows. seed links anime to episodes
 * whose last-seen times are an hour apart from t, and adds one episode seen at time zero.
 * history() takes the first emission of GetHistory's flow, and shown() reduces each entry to its
 * title and episode number. The tests check which entry each anime gets, the order of entries,
 * where toHistoryUiModels puts day headers, and what each RemoveHistory call drops.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.presentation.history.HistoryUiModel
import eu.kanade.tachiyomi.ui.library.LibraryTestData
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.history.interactor.GetHistory
import tachiyomi.domain.history.interactor.RemoveHistory
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Which entries the history holds, how they are grouped, and what removing does. */
@RunWith(RobolectricTestRunner::class)
class HistoryRulesTest {
    // 2024-03-01 10:00 UTC, then an hour apart each.
    private val t = 1709287200000L
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private val hour = 3_600_000L

    private fun history() = runBlocking { Injekt.get<GetHistory>().subscribe().first() }

    /**
     * Episode numbers come back as doubles; toInt turns 2.0 into 2 for the compared strings.
     */
    private fun shown() = history().map { "${it.title} ${it.episodeNumber.toInt()}" }

    /** Akira: episodes 1 and 2 seen, 2 last; Trigun: episode 1 seen between; Monster: its entry removed. */
    private fun seed() {
        val akira = LibraryTestData.anime("Akira")
        EpisodeTestData.seen(EpisodeTestData.episode(akira, 1, fetched = t), t)
        EpisodeTestData.seen(EpisodeTestData.episode(akira, 2, fetched = t), t + 2 * hour)
        // Trigun is not a favourite yet still appears in the history, so the history does not
        // depend on the library.
        val trigun = LibraryTestData.anime("Trigun", favorite = false)
        EpisodeTestData.seen(EpisodeTestData.episode(trigun, 1, fetched = t), t + hour)
        val monster = LibraryTestData.anime("Monster")
        // A last-seen time of zero keeps Monster out of every expected list.
        EpisodeTestData.seen(EpisodeTestData.episode(monster, 1, fetched = t), 0L)
    }

    @Test
    fun historyListsTheEpisodeSeenLastOfEachAnimeLatestFirstUnderItsDay() {
        seed()
        val later = LibraryTestData.anime("Later")
        // Twenty-four hours after t falls on the next UTC day, so Later gets a header of its own.
        EpisodeTestData.seen(EpisodeTestData.episode(later, 7, fetched = t), t + 24 * hour)

        val history = history()

        // Akira appears once, with episode 2 seen at t+2h rather than episode 1 seen at t. Entries
        // run newest first: t+24h, t+2h, t+1h.
        assertEquals(listOf("Later 7", "Akira 2", "Trigun 1"), shown())
        assertEquals(
            listOf("2024-03-02", "Later", "2024-03-01", "Akira", "Trigun"),
            history.toHistoryUiModels(ZoneOffset.UTC).map {
                when (it) {
                    is HistoryUiModel.Header -> it.date.toString()
                    is HistoryUiModel.Item -> it.item.title
                }
            },
        )
    }

    @Test
    fun removingAnEntryBringsBackTheOneSeenBeforeItRemovingAnAnimeDropsItClearingEmptiesAll() {
        seed()
        val remove = Injekt.get<RemoveHistory>()
        val akira = history().first { it.title == "Akira" }

        // Removing the entry drops Akira's episode 2, so episode 1, seen at t, becomes Akira's
        // latest and now sorts after Trigun at t+1h.
        runBlocking { remove.await(akira) }
        assertEquals(listOf("Trigun 1", "Akira 1"), shown())

        // Passing the anime id removes the rest of Akira's history, not only one entry.
        runBlocking { remove.await(akira.animeId) }
        assertEquals(listOf("Trigun 1"), shown())

        runBlocking { remove.awaitAll() }
        assertEquals(emptyList<String>(), shown())
    }
}
