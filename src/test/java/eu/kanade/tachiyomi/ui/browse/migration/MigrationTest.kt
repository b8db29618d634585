/*
 * Seeds the database with the same anime under the extension's two sources and drives the migrate
 * flow through the UI. The AnimeShelf entry is a favorite with a category and one seen episode.
 * Afterwards the database shows the favorite flag, the category and the seen state carried over to
 * the MirrorShelf entry. Rows are written through the generated queries and raw SqlDriver
 * statements, and longs reads single-column results back.
 */
package eu.kanade.tachiyomi.ui.browse.migration

import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.animeextension.en.animeshelf.MirrorShelf
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.ui.library.LibraryTestData
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class MigrationTest {
    /**
     * Getters, so every use resolves the injected instances of the test that is running.
     */
    private val db get() = Injekt.get<Database>()
    private val driver get() = Injekt.get<SqlDriver>()

    /**
     * Runs sql with one bound Long (index 0, parameter count 1) and collects column 0 of every row
     * as a Long; a NULL value fails on the !!.
     */
    private fun longs(sql: String, id: Long): List<Long> = driver.executeQuery(null, sql, { cursor ->
        val out = ArrayList<Long>()
        while (cursor.next().value) out += cursor.getLong(0)!!
        QueryResult.Value(out)
    }, 1) { bindLong(0, id) }.value

    /**
     * Inserts an episode whose URL and title carry the number, which also fills both numeric
     * fields; only seen varies between calls.
     */
    private fun episode(animeId: Long, number: Int, seen: Boolean) = db.episodesQueries.insertEpisode(
        animeId, "/ep$number", "Episode $number", null, seen, false, false, 0L, 0L, number.toDouble(), number.toLong(), 0L, 0L, 0L,
    )

    /**
     * Both sources receive the same URL and title, and the id is read back by URL and source,
     * because the URL alone matches two rows.
     */
    private fun steelHorizon(source: Long, favorite: Boolean): Long {
        db.animesQueries.insertAnime(
            source, "/anime/steel-horizon", null, null, null, null, "Steel Horizon", 0L, null, favorite, null, null, true,
            0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        return db.animesQueries.getIdByUrlAndSource(source, "/anime/steel-horizon").executeAsOne()
    }

    @Test
    fun migratingMovesALibraryAnimeToTheOtherSourcesEntryInItsCategories() {
        // In the library from the stand-in's first source; its second source, over the same site,
        // has the anime too, and is pinned so that the search's "Pinned" chip shows it alone.
        LibraryTestData.category(5L, "Mecha", 1L)
        val old = steelHorizon(AnimeShelf().id, favorite = true)
        // Links the old entry to category 5, created just above, with a raw statement.
        driver.execute(null, "INSERT INTO animes_categories(anime_id, category_id) VALUES (?, 5)", 1) { bindLong(0, old) }
        episode(old, 1, seen = true)
        episode(old, 2, seen = false)
        val new = steelHorizon(MirrorShelf().id, favorite = false)
        episode(new, 1, seen = false)
        episode(new, 2, seen = false)
        Injekt.get<SourcePreferences>().pinnedSources().set(setOf(MirrorShelf().id.toString()))

        FakeAnimeSite().start().use { site ->
            installStandInExtension(site)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ScreenDriver(controller.get()).also { it.settle() }
            screen.click("Browse")
            screen.click("Migrate")
            // Texts captured on the Migrate list: "Anime Shelf EN 1" shows the source with its one
            // favorite.
            val sources = screen.texts()
            screen.click("Anime Shelf")
            screen.click("Steel Horizon")
            screen.click("Pinned")
            val search = screen.texts()
            screen.click("Steel Horizon")
            screen.png(File("target/screens/MigrationTest.png"))
            val after = screen.texts()
            controller.pause().stop().destroy()

            assertTrue(sources.toString(), "Anime Shelf EN 1" in sources)
            assertTrue(search.toString(), "Mirror Shelf EN" in search && "Anime Shelf EN" !in search)
            // Once the only favorite has moved, the old source's list has nothing left and shows
            // the empty-list text.
            assertTrue(after.toString(), "Nothing here" in after)
        }
        // The database checks run after the activity is destroyed.
        assertEquals(listOf(1L), longs("SELECT favorite FROM animes WHERE _id = ?", new))
        assertEquals(listOf(0L), longs("SELECT favorite FROM animes WHERE _id = ?", old))
        assertEquals(listOf(5L), longs("SELECT category_id FROM animes_categories WHERE anime_id = ?", new))
        // Episode 1 was seen under the old entry and episode 2 was not, so ordered by episode
        // number the new entry reads 1 then 0.
        assertEquals(listOf(1L, 0L), longs("SELECT seen FROM episodes WHERE anime_id = ? ORDER BY episode_number", new))
    }
}
