/*
 * Checks the members AnimeSourceBase derives, using a minimal TestSource that varies only its name
 * and versionId. Every request points at localhost, and every parser returns an empty result or
 * fails. The test touches only id, headers and toString.
 */
package eu.kanade.tachiyomi.animesource.online

import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import source.anime.AnimeSourceBase

class AnimeHttpSourceTest {
    /**
     * Only name and versionId come from the constructor, so any difference in id between instances
     * comes from those two values.
     */
    private class TestSource(override val name: String, override val versionId: Int) : AnimeSourceBase() {
        override val lang = "en"
        override fun headersBuilder(): Headers.Builder = Headers.Builder().add("Referer", "http://localhost/")
        override val baseUrl = "http://localhost"
        override val supportsLatest = false
        override fun searchAnimeRequest(page: Int, query: String, filters: AnimeFilterList) = Request.Builder().url("http://localhost/").build()
        override fun popularAnimeRequest(page: Int) = searchAnimeRequest(page, "", AnimeFilterList())
        override fun latestUpdatesRequest(page: Int) = popularAnimeRequest(page)
        override fun popularAnimeParse(response: Response) = AnimesPage(emptyList())
        override fun latestUpdatesParse(response: Response) = popularAnimeParse(response)
        override fun searchAnimeParse(response: Response) = popularAnimeParse(response)
        override fun animeDetailsParse(response: Response): SAnime = error("no details")
        override fun episodeListParse(response: Response) = emptyList<SEpisode>()
        override fun videoListParse(response: Response) = emptyList<Video>()
    }

    @Test
    fun idIgnoresNameCaseButChangesWithVersionAndHeadersComeFromTheBuilder() {
        val source = TestSource("Sample Source", 1)

        assertTrue(source.id >= 0)
        // Upper-casing the name keeps the same id, while changing versionId from 1 to 2 gives a
        // different one.
        assertEquals(source.id, TestSource("SAMPLE SOURCE", 1).id)
        assertNotEquals(source.id, TestSource("Sample Source", 2).id)
        // headers exposes the Referer added in headersBuilder.
        assertEquals("http://localhost/", source.headers["Referer"])
        // The text is the name followed by the language in upper case inside parentheses, so en
        // becomes (EN).
        assertEquals("Sample Source (EN)", source.toString())
    }
}
