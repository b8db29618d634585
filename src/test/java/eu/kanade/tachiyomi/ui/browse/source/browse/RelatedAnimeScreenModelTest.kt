/*
 * Checks RelatedAnimeScreenModel's title-search path. The anime is inserted under source 7, and a
 * CatalogueTestSource with the same id is made the only source in SourceManager. The model
 * searches that catalogue by title and keeps scored candidates. The test runs the main looper
 * until items appear, then disposes the model before asserting.
 */
package eu.kanade.tachiyomi.ui.browse.source.browse

import android.os.Looper
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.source.SourceManagerImpl
import eu.kanade.tachiyomi.ui.anime.CatalogueTestSource
import eu.kanade.tachiyomi.ui.anime.CatalogueTestSource.Companion.entry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tachiyomi.data.Database
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.get

/** Related anime found by a title search when the source relates none, scored by title and genres. */
@RunWith(RobolectricTestRunner::class)
class RelatedAnimeScreenModelTest {
    @Test
    fun titleSearchKeepsCandidatesScoringAQuarterOrMoreBestFirst() {
        val db = Injekt.get<Database>()
        // Frieren is stored with studio Madhouse and the genres Adventure and Fantasy; the model
        // loads it by the id read back below.
        db.animesQueries.insertAnime(
            7L, "/frieren", null, "Madhouse", null, listOf("Adventure", "Fantasy"), "Frieren", 1L, null, true, null,
            null, true, 0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        val animeId = db.animesQueries.getIdByUrlAndSource(7L, "/frieren").executeAsOne()
        // The catalogue also returns "/frieren" itself, and the expected result leaves it out.
        val source = CatalogueTestSource(
            7L,
            listOf(
                entry("/frieren", "Frieren", "Madhouse", "Adventure, Fantasy"),
                entry("/frieren-2", "Frieren Season 2", "Madhouse", "Adventure"),
                // A closer title than the special's, but no shared genre: under a quarter
                entry("/frieren-movie", "Frieren Movie", "Madhouse"),
                entry("/frieren-special", "Frieren Special", "Madhouse", "Adventure, Fantasy"),
            ),
        )
        // Replaces the injected SourceManager so that source id 7 resolves to this catalogue.
        Injekt.addSingleton<SourceManager>(SourceManagerImpl(listOf(source)))

        val model = RelatedAnimeScreenModel(animeId)
        var state = model.state.value
        // Polls up to 500 times, idling the main looper and sleeping 10 ms whenever no items have
        // arrived yet.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            state = model.state.value
            if (state.items.isNotEmpty()) break
            Thread.sleep(10)
        }
        model.onDispose()

        assertEquals("Frieren", state.title)
        // Everything falls under one group. Frieren Special, sharing both genres, ranks ahead of
        // Frieren Season 2, which shares one. Frieren Movie is absent.
        assertEquals(
            mapOf("Recommended Intelligence" to listOf("Frieren Special", "Frieren Season 2")),
            state.items.mapValues { (_, list) -> list.map { it.title } },
        )
    }
}
