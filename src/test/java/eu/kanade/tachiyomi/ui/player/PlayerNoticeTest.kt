/*
 * Opens PlayerActivity on the first episode of "Orbit Cafe" from FakeAnimeSite and checks the
 * player's overlays through ScreenDriver and MPVLib properties. setUp installs the extension,
 * stores the anime and syncs its episodes, then waits for the episode to finish loading before any
 * test acts. Scripts are driven by writing user-data properties on MPVLib and settling, after
 * which the tests read the shown texts, engine properties or rendered pixels. The site is closed
 * after each test.
 */
package eu.kanade.tachiyomi.ui.player

import `is`.xyz.mpv.MPVLib
import android.view.inputmethod.InputMethodManager
import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.interactor.GetEpisodesByAnimeId
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The player's notice box (long-press speed, a script's text) and the double-tap seek's triangles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class PlayerNoticeTest {
    /**
     * Started per test and closed in tearDown.
     */
    private lateinit var site: FakeAnimeSite
    private lateinit var driver: ScreenDriver

    @Before
    fun setUp() {
        site = FakeAnimeSite().start()
        installStandInExtension(site)
        // The installed extension is looked up by AnimeShelf's id; the !! fails setup if it is not
        // registered.
        val source = Injekt.get<SourceManager>().get(AnimeShelf().id)!!
        val anime = runBlocking {
            Injekt.get<NetworkToLocalAnime>().await(
                Anime(0L, source.id, false, "/anime/orbit-cafe", "Orbit Cafe", null, null, 2L, null),
            ).also { SyncEpisodesWithSource(Injekt.get()).await(it, source) }
        }
        val episode = runBlocking { Injekt.get<GetEpisodesByAnimeId>().await(anime.id) }.first()
        val intent = PlayerActivity.newIntent(RuntimeEnvironment.getApplication(), anime.id, episode.id, null, null, null)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        driver = ScreenDriver(player)
        val deadline = System.currentTimeMillis() + 10_000
        // Settles until loading ends or 10 seconds pass, then once more below so the UI shows the
        // loaded episode.
        while (player.viewModel.isLoadingEpisode.value && System.currentTimeMillis() < deadline) driver.settle()
        driver.settle()
    }

    @After
    fun tearDown() = site.close()

    @Test
    fun aLongPressPlaysAtTheLongPressSpeedWhileItHoldsAndAScriptsTextShows() {
        val point = driver.at(0.15f, 0.35f)
        driver.hold(point)
        // While the press is held the speed is 2.0 and the notice box shows it; both go when it is
        // released.
        assertEquals(2.0, MPVLib.getPropertyDouble("speed")!!, 0.01)
        assertTrue("2.0x" in driver.texts())
        driver.release(point)
        assertEquals(1.0, MPVLib.getPropertyDouble("speed")!!, 0.01)
        assertFalse("2.0x" in driver.texts())

        // A script sets the engine's user data; the text shows in the same box.
        MPVLib.setPropertyString("user-data/aniyomi/show_text", "\"Skipped the intro\"")
        driver.settle()
        // The property value was quoted like a JSON string; the shown text has no quotes.
        assertTrue("Skipped the intro" in driver.texts())
    }

    @Test
    fun aScriptSeeksShowingItsTextHidesTheControlsAndShowsTheKeyboard() {
        // The number before the first bar is the target in seconds and everything after it, later
        // bars included, is the text: 85 seconds, shown as "1:25".
        MPVLib.setPropertyString("user-data/aniyomi/seek_by_with_text", "\"85|Skipped | the intro\"")
        driver.settle()
        assertEquals(85.0, MPVLib.getPropertyDouble("time-pos")!!, 0.01)
        assertTrue("Skipped | the intro" in driver.texts())
        assertTrue("1:25" in driver.texts())
        // The handled command is cleared.
        assertEquals("", MPVLib.getPropertyString("user-data/aniyomi/seek_by_with_text"))

        MPVLib.setPropertyString("user-data/aniyomi/toggle_ui", "\"hide\"")
        driver.settle()
        // "hide" hides the controls, and the "1:25" time label goes with them.
        assertFalse("1:25" in driver.texts())

        MPVLib.setPropertyString("user-data/aniyomi/software_keyboard", "\"show\"")
        driver.settle()
        // Robolectric's InputMethodManager shadow records whether the soft keyboard was shown.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun aDoubleTapOnTheRightThirdSeeksForwardAndShowsTheTrianglesThere() {
        // Counts bright pixels in the middle band of the rendered player's right third.
        fun brightOnTheRight(): Int {
            val bitmap = Bitmap.makeFromImage(driver.view.render())
            val metrics = driver.host.resources.displayMetrics
            // At xhdpi a 400x800 dp screen is 800x1600 px, so rows run from 640 until 960 and,
            // below, columns from 533 until 800.
            val rows = (metrics.heightPixels * 0.4).toInt() until (metrics.heightPixels * 0.6).toInt()
            val columns = (metrics.widthPixels * 2 / 3) until metrics.widthPixels
            // `and` binds tighter than `>`, so each pixel's low colour byte is compared with 0xc0.
            return rows.sumOf { y -> columns.count { x -> bitmap.getColor(x, y) and 0xff > 0xc0 } }
        }
        val before = brightOnTheRight()
        driver.doubleTap(driver.at(0.85f, 0.35f), frames = 10)
        // The double tap there seeks forward from 0 to 10 seconds.
        assertEquals(10.0, MPVLib.getPropertyDouble("time-pos")!!, 0.01)
        val after = brightOnTheRight()
        // The triangles must add more than 300 bright pixels to that area; the message shows both
        // counts.
        assertTrue("$before -> $after", after > before + 300)
    }
}
