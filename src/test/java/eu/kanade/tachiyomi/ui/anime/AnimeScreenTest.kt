/*
 * Drives the anime details screen inside a MainActivity. Each test writes an anime straight into
 * the database, pushes AnimeScreen for its id onto the activity's navigator and reads the screen
 * through a ScreenDriver. The first test checks the header, the gap in episode numbers and the
 * selection menu, then confirms the seen flag reached the database. The second opens the cover
 * dialog, saves the cover to a pictures folder and shares it through a content Uri. Screen texts
 * are captured while the activity runs and asserted only after it is torn down.
 */
package eu.kanade.tachiyomi.ui.anime

import android.content.Intent
import android.net.Uri
import android.os.Environment
import app.anizen.ScreenDriver
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Surface
import java.io.File
import org.robolectric.annotation.Config
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The details screen as the app runs it: pushed onto MainActivity's navigator over the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AnimeScreenTest {
    @Test
    fun showsTheAnimeAndItsEpisodesAndStoresAnEpisodeMarkedSeen() {
        val db = Injekt.get<Database>()
        db.animesQueries.insertAnime(
            1L, "/frieren", null, "Madhouse", "An elf mage travels on.", null, "Frieren", 1L, null, true, null, null,
            true, 0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        // The insert returns nothing, so the new row's id is read back by source id and url.
        val animeId = db.animesQueries.getIdByUrlAndSource(1L, "/frieren").executeAsOne()
        listOf("The Journey's End" to 1.0, "It Didn't Have to Be Magic" to 2.0, "Aura the Guillotine" to 5.0).forEach { (name, number) ->
            db.episodesQueries.insertEpisode(
                animeId, "/frieren/$number", name, null, false, false, false, 0L, 0L, number, number.toLong(), 0L, 0L, 0L,
            )
        }

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        controller.get().navigator!!.push(AnimeScreen(animeId))
        screen.settle()
        val shown = screen.texts()

        // Selecting an episode (a long press) brings up the action menu; marking it seen clears
        // the selection, and the menu then offers to mark it unseen once selected again
        screen.longClick("The Journey's End")
        val menu = screen.texts()
        screen.click("Mark as seen")
        screen.settle()
        val afterSeen = screen.texts()
        screen.longClick("The Journey's End")
        val menuAgain = screen.texts()
        // The activity is destroyed before any assertion runs, so a failing assertion does not
        // leave it alive for later tests.
        controller.pause().stop().destroy()

        // The header's info row: the status and the source (a source not installed shows its id)
        assertTrue(shown.toString(), "Ongoing" in shown && "1" in shown)
        // The episodes 3 and 4 are missing between 2 and 5
        assertTrue(shown.toString(), "Missing 2 episodes" in shown)
        assertTrue(menu.toString(), "Mark as seen" in menu && "Mark as unseen" !in menu)
        assertTrue(afterSeen.toString(), "Mark as seen" !in afterSeen)
        assertTrue(menuAgain.toString(), "Mark as unseen" in menuAgain && "Mark as seen" !in menuAgain)

        assertTrue(shown.toString(), "Frieren" in shown)
        assertTrue(shown.toString(), shown.any { "The Journey's End" in it })
        assertTrue(shown.toString(), shown.any { "It Didn't Have to Be Magic" in it })
        // Reading the rows back shows that mark-as-seen changed only the long-pressed episode in
        // the database.
        val seen = db.episodesQueries.getEpisodesByAnimeId(animeId).executeAsList().associate { it.name to it.seen }
        assertEquals(
            mapOf("The Journey's End" to true, "It Didn't Have to Be Magic" to false, "Aura the Guillotine" to false),
            seen,
        )
    }

    @Test
    fun theCoverDialogSavesAndSharesTheCover() {
        val context = RuntimeEnvironment.getApplication()
        // A real 4 by 6 PNG encoded with Skia, so the cover dialog has a decodable picture to save
        // and share.
        val cover = File(context.cacheDir, "cover-source.png").apply {
            writeBytes(Surface.makeRasterN32Premul(4, 6).makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes)
        }
        val db = Injekt.get<Database>()
        // The cover file's path goes into the anime row, so the screen loads this picture as the
        // anime's cover.
        db.animesQueries.insertAnime(
            1L, "/mushishi", null, null, null, null, "Mushishi", 2L, cover.path, true, null, null,
            true, 0L, 0L, 0L, 0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        val animeId = db.animesQueries.getIdByUrlAndSource(1L, "/mushishi").executeAsOne()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenDriver(controller.get()).also { it.settle() }
        controller.get().navigator!!.push(AnimeScreen(animeId))
        screen.settle()

        // The header's cover opens the cover dialog; its save action stores the picture
        screen.click("Cover")
        screen.click("Save")
        // The save runs off the main thread; the pause gives it time to finish before the "Cover
        // saved" text is read.
        Thread.sleep(500)
        screen.settle()
        val shown = screen.texts()
        // Share hands the cover on through the app's content address, which other apps may read
        screen.click("Share")
        var chooser: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // Starting the share chooser is asynchronous, so the screen is settled every 20 ms for up
        // to 10 seconds until Robolectric records a started activity.
        while (chooser == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            screen.settle()
            chooser = shadowOf(context).nextStartedActivity
        }
        controller.pause().stop().destroy()
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM holds
        // the cover's Uri; each !! fails the test if a step is missing.
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", shared.scheme)

        assertTrue(shown.toString(), "Cover saved" in shown)
        // The saved cover is looked for in a covers folder under the external pictures directory,
        // or under filesDir when that directory is unavailable, as a non-empty file whose name
        // starts with the title.
        val saved = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "covers")
        assertTrue(saved.listFiles().orEmpty().any { it.name.startsWith("Mushishi") && it.length() > 0 })
    }
}
