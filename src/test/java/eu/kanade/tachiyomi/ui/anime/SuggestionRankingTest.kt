package eu.kanade.tachiyomi.ui.anime

import android.os.Looper
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.source.SourceManagerImpl
import eu.kanade.tachiyomi.ui.anime.CatalogueTestSource.Companion.entry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The suggestion sections of an anime whose source can be searched, and how they are ranked. */
@RunWith(RobolectricTestRunner::class)
class SuggestionRankingTest {
    private val sourceId = 7L

    private fun store(url: String, title: String, author: String, favorite: Boolean, genre: List<String>? = null): Long {
        val db = Injekt.get<Database>()
        db.animesQueries.insertAnime(
            sourceId, url, null, author, null, genre, title, 1L, null, favorite, null, null, true, 0L, 0L, 0L, 0L,
            AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        return db.animesQueries.getIdByUrlAndSource(sourceId, url).executeAsOne()
    }

    @Test
    fun sectionsComeInTypeOrderRankedByTitleAuthorAndLibrary() {
        val animeId = store("/frieren", "Frieren", "Madhouse", favorite = true, genre = listOf("Adventure", "Fantasy"))
        // Already in the library: ranked down among similar titles, not among the franchise's
        store("/frieren-ii", "Frieren II", "Madhouse", favorite = true)
        val source = CatalogueTestSource(
            sourceId,
            listOf(
                entry("/frieren", "Frieren", "Madhouse", "Adventure, Fantasy"),
                entry("/frieren-ii", "Frieren II", "Madhouse"),
                entry("/frieren-2", "Frieren Season 2", "Madhouse", "Adventure"),
                entry("/frieren-movie", "Frieren Movie", "Madhouse"),
                entry("/dungeon", "Dungeon Meshi", "Trigger", "Fantasy"),
                entry("/opm", "One Punch Man", "Madhouse", "Action"),
            ),
        )
        AnimeScreenModel.suggestionsCache.clear()
        val model = AnimeScreenModel(animeId, sourceManager = SourceManagerImpl(listOf(source)))

        var sections: List<SuggestionSection> = emptyList()
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            sections = (model.state.value as? AnimeScreenModel.State.Success)?.suggestionSections.orEmpty()
            if (sections.size == 5) break
            Thread.sleep(10)
        }
        model.onDispose()
        val titles = sections.associate { it.title to it.items.map { anime -> anime.title } }

        assertEquals(
            listOf("Series & Sequels", "Similar Media", "You Might Like", "Recommended", "More by Studio"),
            sections.map { it.title },
        )
        // The movie is a spin-off, not a season; the franchise boost outweighs the library penalty
        assertEquals(listOf("Frieren II", "Frieren Season 2"), titles["Series & Sequels"])
        // Frieren II is the most alike title, but it is in the library
        assertEquals(listOf("Frieren Movie", "Frieren Season 2", "Frieren II"), titles["Similar Media"])
        // The source relates nothing, so the franchise fills its section
        assertEquals(titles["Series & Sequels"], titles["Recommended"])
        assertTrue(titles.toString(), "Dungeon Meshi" in titles.getValue("You Might Like"))
        assertTrue(titles.toString(), "One Punch Man" in titles.getValue("More by Studio"))
        // The anime itself is never suggested
        assertTrue(titles.toString(), titles.values.none { "Frieren" in it })
        assertEquals(sections, AnimeScreenModel.suggestionsCache.getValue(animeId).sections)
    }
}
