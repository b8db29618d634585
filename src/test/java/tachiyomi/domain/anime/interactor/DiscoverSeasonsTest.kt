/*
 * Runs DiscoverSeasons over a catalogue test source holding six results that share a title stem,
 * and checks which titles come back and in what order. discover builds a fresh interactor on each
 * call, with a source manager holding only that source and an AnimeRepository that overrides
 * nothing, and keeps only the titles. The last test clears the source's recorded queries, then
 * checks that neither an unknown source id nor a short title makes it search.
 */
package tachiyomi.domain.anime.interactor

import eu.kanade.tachiyomi.source.SourceManagerImpl
import eu.kanade.tachiyomi.ui.anime.CatalogueTestSource
import eu.kanade.tachiyomi.ui.anime.CatalogueTestSource.Companion.entry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.repository.AnimeRepository

/** Which search results count as seasons of an anime. */
class DiscoverSeasonsTest {
    /**
     * Only the source, title and author vary; the source defaults to 3, the test source's id.
     */
    private fun anime(title: String, author: String?, source: Long = 3L) =
        Anime(1L, source, true, "/x", title, author, null, 1L, null)

    private val source = CatalogueTestSource(
        3L,
        listOf(
            entry("/aot", "Attack on Titan", "Isayama Hajime"),
            entry("/aot-final", "Attack on Titan Final Season", "Hajime Isayama"),
            entry("/aot-ova", "Attack on Titan OVA", "Hajime Isayama"),
            entry("/aot-fan", "Attack on Titan No. 1 Fan", "Hajime Isayama"),
            entry("/aot-musical", "Attack on Titan The Musical", "Someone Else"),
            entry("/aot-nobody", "Attack on Titan Lost Girls", null),
        ),
    )

    /**
     * runBlocking lets the suspending await run inside a plain JUnit test.
     */
    private fun discover(anime: Anime) = runBlocking {
        DiscoverSeasons(SourceManagerImpl(listOf(source)), object : AnimeRepository {}).await(anime).map { it.title }
    }

    /**
     * "Isayama Hajime" still matches with the names reversed, and the musical's different author
     * drops it. Results run shortest title first: "Attack on Titan" has 15 characters, then Lost
     * Girls 26, The Musical 27 and Final Season 28.
     */
    @Test
    fun seasonsAreTheSameAuthorsNonSpinoffResultsShortestFirst() {
        // Name parts match in any order; OVAs and "No. 1" titles are left out
        assertEquals(
            listOf("Attack on Titan", "Attack on Titan Final Season"),
            discover(anime("Attack on Titan Season 3: Part 2", "Hajime Isayama")),
        )
        // Without an author every result that passes the title filters counts, one without an author too
        assertEquals(
            listOf("Attack on Titan", "Attack on Titan Lost Girls", "Attack on Titan The Musical", "Attack on Titan Final Season"),
            discover(anime("Attack on Titan", null)),
        )
    }

    @Test
    fun noSearchForAnUnknownSourceOrAShortQuery() {
        // Starts from an empty record of the searches made on the source.
        source.queries.clear()
        // The source manager has no source 99, so no search is made.
        assertEquals(emptyList<String>(), discover(anime("Attack on Titan", "Hajime Isayama", source = 99L)))
        // This title leaves too short a query, so no search is made.
        assertEquals(emptyList<String>(), discover(anime("K 2nd Season", null)))
        // The record of searches is still empty, so neither call reached the source.
        assertEquals(emptyList<String>(), source.queries)
    }
}
