/*
 * Drives the anime details screen through its episode options and checks both what it shows and
 * what it stores. One anime and three episodes are written straight into the database,
 * MainActivity is started, and AnimeScreen for that anime is pushed onto its navigator. The
 * options sheet is then clicked by its visible labels through ScreenDriver. Afterwards the screen
 * texts are compared, and the anime's stored episode_flags are turned back into options by
 * EpisodeOptions.fromFlags.
 */
package eu.kanade.presentation.anime

import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tachiyomi.core.common.preference.TriState
import tachiyomi.data.Animes
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The details screen's filter button opens the anime's episode options; they filter, order and name its episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class EpisodeOptionsTest {
    @Test
    fun theEpisodeOptionsFilterOrderAndNameTheEpisodesAndAreKept() {
        val db = Injekt.get<Database>()
        db.animesQueries.insertAnime(
            1L, "/frieren", null, null, null, null, "Frieren", 1L, null, true, null, null,
            true, 0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        val animeId = db.animesQueries.getIdByUrlAndSource(1L, "/frieren").executeAsOne()
        // Only the first episode is seen, so the Unseen filter should hide just Departure.
        listOf(Triple("Departure", 1.0, true), Triple("Magic", 2.0, false), Triple("Aura", 3.0, false)).forEach { (name, number, seen) ->
            db.episodesQueries.insertEpisode(
                animeId, "/frieren/$number", name, null, seen, false, false, 0L, 0L, number, number.toLong(), 0L, 0L, 0L,
            )
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        controller.get().navigator!!.push(AnimeScreen(animeId))
        screen.settle()

        screen.click("Filter")
        screen.click("Unseen")
        // Clicked twice: the expected options below are number sort in descending order, so the
        // second click on the chosen sort turns its direction around.
        screen.click("By episode number")
        screen.click("By episode number")
        // Shows numbers instead of names, which is why the unseen Magic must also be missing from
        // the texts: it appears as Episode 2.
        screen.click("Episode number")
        screen.click("Close")
        val shown = screen.texts()
        // The activity is destroyed before the assertions, so it is closed whether or not they
        // pass.
        controller.pause().stop().destroy()

        // The seen episode is gone, the others go from the highest number down, shown by number
        assertTrue(shown.toString(), shown.none { "Departure" in it } && shown.none { "Magic" in it })
        val three = shown.indexOfFirst { "Episode 3" in it }
        val two = shown.indexOfFirst { "Episode 2" in it }
        // Holds only if Episode 3 was found (index not -1) and comes above Episode 2, for example
        // 4 in 0 until 7.
        assertTrue(shown.toString(), three in 0 until two)
        // Reads the flags back from the anime's row, showing that the choice is stored and not
        // only drawn.
        val kept = db.animesQueries.getAnimeById(animeId, ::Animes).executeAsOne().episode_flags
        assertEquals(EpisodeOptions(unseen = TriState.INCLUDE, sort = EpisodeOptions.Sort.NUMBER, descending = true, showNumber = true), EpisodeOptions.fromFlags(kept))
    }
}
