package eu.kanade.tachiyomi.animesource.online

import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.SAnime
import okhttp3.Headers
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import source.anime.AnimeSourceBase

class AnimeHttpSourceTest {
    private class TestSource(override val name: String, override val versionId: Int) : AnimeSourceBase() {
        override val lang = "en"
        override fun headersBuilder(): Headers.Builder = Headers.Builder().add("Referer", "http://localhost/")
        override fun searchAnimeRequest(page: Int, query: String, filters: AnimeFilterList) = Request.Builder().url("http://localhost/").build()
        override suspend fun getAnimeDetails(anime: SAnime) = anime
        override suspend fun getPopularAnime(page: Int) = AnimesPage(emptyList())
        override suspend fun getSearchAnime(page: Int, query: String, filters: AnimeFilterList) = AnimesPage(emptyList())
        override suspend fun getLatestUpdates(page: Int) = AnimesPage(emptyList())
        override fun getFilterList() = AnimeFilterList()
    }

    @Test
    fun idIgnoresNameCaseButChangesWithVersionAndHeadersComeFromTheBuilder() {
        val source = TestSource("Sample Source", 1)

        assertTrue(source.id >= 0)
        assertEquals(source.id, TestSource("SAMPLE SOURCE", 1).id)
        assertNotEquals(source.id, TestSource("Sample Source", 2).id)
        assertEquals("http://localhost/", source.headers["Referer"])
        assertEquals("Sample Source (EN)", source.toString())
    }
}
