/*
 * Checks that non-library anime are cleared by source, once through the Advanced settings screen
 * and once by calling ClearDatabaseScreenModel directly. Rows are written with the generated
 * queries and read back with raw SQL through the SqlDriver, so the checks do not depend on any
 * screen. db and driver are getters, resolved from Injekt on each use.
 */
package eu.kanade.presentation.more.settings.screen.advanced

import android.os.Looper
import app.anizen.ScreenDriver
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tachiyomi.data.Database
import tachiyomi.domain.source.model.Source
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class ClearDatabaseTest {
    private val db get() = Injekt.get<Database>()
    private val driver get() = Injekt.get<SqlDriver>()

    /**
     * Inserts one anime with url /title under source, with favorite marking it as a library entry,
     * and returns its id by looking it up by url and source; titles must differ within one source.
     */
    private fun anime(source: Long, title: String, favorite: Boolean): Long {
        db.animesQueries.insertAnime(
            source, "/$title", null, null, null, null, title, 0L, null, favorite, null, null, true, 0L, 0L, 0L,
            0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        return db.animesQueries.getIdByUrlAndSource(source, "/$title").executeAsOne()
    }

    private fun titles(): List<String> {
        val titles = ArrayList<String>()
        // Titles come back sorted, so the assertions can compare ordered lists.
        driver.executeQuery(null, "SELECT title FROM animes ORDER BY title", { cursor ->
            while (cursor.next().value) titles += cursor.getString(0)!!
            // The mapper returns Unit because the rows are gathered into the list.
            app.cash.sqldelight.db.QueryResult.Unit
        }, 0)
        return titles
    }

    /**
     * table goes into the SQL text as written, so it must be a table name.
     */
    private fun count(table: String): Long =
        driver.executeQuery(null, "SELECT COUNT(*) FROM $table", { cursor ->
            cursor.next()
            app.cash.sqldelight.db.QueryResult.Value(cursor.getLong(0)!!)
        }, 0).value

    @Test
    fun clearingOneSourceRemovesOnlyItsNonLibraryAnimeWithTheirEpisodesAndHistory() {
        val first = anime(1L, "First A", favorite = false)
        anime(1L, "First B", favorite = false)
        anime(1L, "Kept Favourite", favorite = true)
        anime(2L, "Second A", favorite = false)
        db.episodesQueries.insertEpisode(first, "/ep1", "Episode 1", null, true, false, false, 0L, 0L, 1.0, 1L, 0L, 0L, 0L)
        // Adds a history row through raw SQL for each episode, so removing an anime must also
        // clear that history.
        driver.execute(null, "INSERT INTO history(episode_id, last_seen, time_watch) SELECT _id, 0, 60000 FROM episodes", 0)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        screen.click("More")
        screen.click("Settings")
        screen.click("Advanced")
        screen.click("Clear anime database")
        val listed = screen.texts()
        // Neither source is known to the app, so each shows as its id.
        screen.click("1")
        screen.click("Delete")
        // Delete asks for confirmation, and OK carries it out.
        screen.click("OK")
        // Saves a picture of the resulting screen under target/screens.
        screen.png(File("target/screens/ClearDatabaseTest.png"))
        val after = screen.texts()
        controller.pause().stop().destroy()

        // Each row reads source id, then count: source 1 has two non-favourites and source 2 has
        // one; the favourite is not counted.
        assertTrue(listed.toString(), listed.containsAll(listOf("1 2 non-library entries in database", "2 1 non-library entries in database")))
        // Only source 1's non-favourites go, so the favourite and source 2's anime remain.
        assertEquals(listOf("Kept Favourite", "Second A"), titles())
        // The only episode and its history belonged to First A, so both tables end up empty.
        assertEquals(0L, count("episodes"))
        assertEquals(0L, count("history"))
        assertTrue(after.toString(), "2 1 non-library entries in database" in after && after.none { it.startsWith("1 ") })
    }

    @Test
    fun selectionTogglesSelectsAllAndInvertsAndNothingSelectedClearsNothing() {
        anime(1L, "First A", favorite = false)
        anime(2L, "Second A", favorite = false)
        val model = ClearDatabaseScreenModel()
        // Up to 200 rounds, each advancing the main looper by 16ms and sleeping 10ms, while the
        // model is loading; once loading is false, the remaining rounds do nothing.
        repeat(200) {
            if (!model.state.value.loading) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
        // A Source with id 1; selections are compared as sets of ids.
        val source = Source(1L, "", "")

        model.toggleSelection(source)
        val toggledOn = model.state.value.selection
        model.toggleSelection(source)
        val toggledOff = model.state.value.selection
        model.selectAll()
        val all = model.state.value.selection
        // All is {1, 2}; toggling 1 leaves {2}, and inverting that gives {1}.
        model.toggleSelection(source)
        model.invertSelection()
        val inverted = model.state.value.selection
        model.clearSelection()
        // With the selection cleared, removal deletes nothing, so both titles remain.
        runBlocking { model.removeAnimeBySourceId() }
        // onDispose is called by hand because no screen owns this model.
        model.onDispose()

        assertEquals(setOf(1L), toggledOn)
        assertEquals(emptySet<Long>(), toggledOff)
        assertEquals(setOf(1L, 2L), all)
        assertEquals(setOf(1L), inverted)
        assertEquals(listOf("First A", "Second A"), titles())
    }
}
