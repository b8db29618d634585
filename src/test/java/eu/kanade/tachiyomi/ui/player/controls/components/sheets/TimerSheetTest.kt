/*
 * Walks from the main screen to an episode in the player, sets a custom sleep timer through the
 * More sheet, and checks the remaining time and the shown timer label. The fake site starts when
 * the test class is created, so each test instance gets its own site, and tearDown closes it.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.FakeAnimeSite

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class TimerSheetTest {
    private val site = FakeAnimeSite().start()

    @After
    fun tearDown() = site.close()

    @Test
    fun theSleepTimerIsSetThroughItsSheetFromTheMoreSheet() {
        installStandInExtension(site)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val details = ScreenDriver(main).apply { settle() }
        listOf("Browse", "Anime Shelf", "Orbit Cafe", "Episode 13").forEach(details::click)
        // The player is built from the intent that the details screen started from the main
        // activity.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val player = ScreenDriver(controller.get()).apply { settle() }
        player.click("More")
        // With no timer running, the timer row's button carries the custom buttons title.
        player.click("Custom buttons")
        player.turn("0 h", 1)
        player.turn("0 min", 30)
        player.click("OK")
        // An hour and a half, less the seconds the frames above let pass.
        val remaining = controller.get().viewModel.remainingTime.value
        // One and a half hours is 90 × 60 = 5400 seconds, which is the upper bound.
        assertTrue("remaining $remaining", remaining in 5000..5400)
        assertTrue(player.texts().any { it.startsWith("Sleep timer") })
    }
}
