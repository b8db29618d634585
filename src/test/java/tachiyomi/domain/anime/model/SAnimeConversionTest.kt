package tachiyomi.domain.anime.model

import eu.kanade.tachiyomi.animesource.model.SAnime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SAnimeConversionTest {
    private class Found(override var genre: String?) : SAnime {
        override var url = "/a/1"
        override var title = "Title"
        override var author: String? = "Someone"
        override var status = 2
        override var thumbnail_url: String? = null
    }

    @Test
    fun searchResultBecomesUnsavedAnimeOfItsSourceWithTrimmedGenres() {
        val anime = Found(" Action, ,Drama ").toDomainAnime(7L)

        assertEquals(Anime(0L, 7L, false, "/a/1", "Title", "Someone", listOf("Action", "Drama"), 2L, null), anime)
        assertNull(Found(null).toAnime(7L).genre)
    }
}
