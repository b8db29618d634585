/*
 * Runs a manual library update the way a user starts it, through MainActivity's More, Settings and
 * Library screens, with two library entries served through a FakeAnimeSite. Once the unique work
 * has finished, the test checks three results in turn: the episodes stored in the database, the
 * entries UpdatesScreenModel builds, and the notifications posted for new episodes and for
 * failures.
 */
package eu.kanade.tachiyomi.data.library

import android.app.NotificationManager
import app.anizen.awaitUniqueWork
import app.anizen.addStandInAnimeToLibrary
import app.anizen.installStandInExtension
import app.anizen.ScreenDriver
import eu.kanade.presentation.updates.UpdatesUiModel
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.ui.updates.UpdatesScreenModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import site.FakeAnimeSite
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class LibraryUpdateJobTest {

    @Test
    fun theUpdateStoresTheNewEpisodeAndSkipsTheAnimeWhoseSourceFails() = FakeAnimeSite().start().use { site ->
        val context = RuntimeEnvironment.getApplication()
        installStandInExtension(site)
        val steel = addStandInAnimeToLibrary("steel-horizon", "Steel Horizon")
        // The update for this entry is expected to fail: the last assertion looks for its title
        // next to 404 in the failure notification.
        val gone = addStandInAnimeToLibrary("no-such-anime", "Gone Anime")
        // The site gets one more episode after the anime is in the library, so the update has one
        // new episode to find, expected below as Episode 13 of 13 stored.
        site.addEpisode("steel-horizon")

        // The settings' "Update library" action (LibraryUpdateRunnable).
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        ScreenDriver(started.get()).apply {
            settle()
            click("More")
            click("Settings")
            click("Library")
            click("Update library")
        }
        // Waits on the unique work named LibraryUpdate-manual before the database is read, so the
        // checks do not race the job.
        awaitUniqueWork(context, "LibraryUpdate-manual")
        started.pause().stop().destroy()

        val episodes = Injekt.get<Database>().episodesQueries.getEpisodesByAnimeId(steel.id).executeAsList()
        assertEquals(13, episodes.size)
        val model = UpdatesScreenModel()
        val deadline = System.currentTimeMillis() + 5_000
        // The screen model fills its list asynchronously, so the main looper is pumped every 20 ms
        // until the list is non-empty or 5 seconds pass; on timeout the assertion below sees an
        // empty list.
        while (model.state.value.list.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val items = model.state.value.list.orEmpty().filterIsInstance<UpdatesUiModel.Item>()
        assertEquals(listOf("Steel Horizon" to "Episode 13"), items.map { it.item.update.animeTitle to it.item.update.episodeName })
        model.onDispose()

        val notifications = shadowOf(context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Each notification becomes "title: text", so one string can be matched for both the
        // heading and the per-anime line.
        val texts = notifications.map { shadowOf(it).contentTitle.toString() + ": " + shadowOf(it).contentText }
        assertTrue(texts.toString(), texts.any { it.startsWith("New episodes found") && "Steel Horizon: 1 episode" in it })
        assertTrue(texts.toString(), texts.any { it.startsWith("Some entries failed") && "${gone.title}: " in it && "404" in it })
    }
}
