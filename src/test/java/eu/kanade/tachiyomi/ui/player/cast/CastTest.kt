package eu.kanade.tachiyomi.ui.player.cast

import `is`.xyz.mpv.MPVLib
import android.app.NotificationManager
import android.os.Looper
import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaNotificationService
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import tachiyomi.data.Database
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class CastTest {
    /**
     * Set anew in setUp before every test, so each test talks to its own server.
     */
    private lateinit var site: FakeAnimeSite
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        site = FakeAnimeSite().start()
        installStandInExtension(site)
    }

    @After
    fun tearDown() = site.close()

    /**
     * Reads the posted Cast media notification from the shadow notification manager; the first
     * test expects null here once casting has stopped.
     */
    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(MediaNotificationService.NOTIFICATION_ID)

    /**
     * Returns the activity controller and a driver on its screen; the caller destroys the activity
     * itself at the end of its test.
     */
    private fun startPlayer(): Pair<ActivityController<PlayerActivity>, ScreenDriver> {
        // The extension installed in setUp must already be registered with the source manager, or
        // the !! fails here.
        val source = Injekt.get<SourceManager>().get(AnimeShelf().id)!!
        val anime = runBlocking {
            // Stores the anime locally and syncs its episode list from the source, so an episode
            // row exists to look up; the test thread blocks until both finish.
            Injekt.get<NetworkToLocalAnime>().await(Anime(0L, source.id, false, "/anime/orbit-cafe", "Orbit Cafe", null, null, 2L, null))
                .also { SyncEpisodesWithSource(Injekt.get()).await(it, source) }
        }
        // single fails if the synced list holds no episode numbered 1.0, or more than one.
        val episode = Injekt.get<Database>().episodesQueries.getEpisodesByAnimeId(anime.id).executeAsList()
            .single { it.episode_number == 1.0 }
        val intent = PlayerActivity.newIntent(app, anime.id, episode._id, null, null, null)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val driver = ScreenDriver(controller.get())
        // Settles the screen while the view model reports an episode loading, giving up after ten
        // seconds of wall time; the extra settle afterwards lets the screen catch up with the
        // final state even if the loop never ran.
        val deadline = System.currentTimeMillis() + 10_000
        while (controller.get().viewModel.isLoadingEpisode.value && System.currentTimeMillis() < deadline) driver.settle()
        driver.settle()
        return controller to driver
    }

    @Test
    fun castingSendsTheEpisodesVideoToTheDeviceAndTheNotificationsPauseActionPausesIt() {
        val (controller, driver) = startPlayer()
        driver.click("Cast")
        driver.click("Living Room TV")
        // The Cast button and device picker have started a session by now, so the current session
        // and its client are expected to be non-null.
        val client = CastContext.getSharedInstance(app).sessionManager.currentCastSession!!.remoteMediaClient
        val status = client.mediaStatus!!
        assertTrue(status.mediaInfo!!.contentId.endsWith("/video/orbit-cafe/1-1080p.mp4"))
        assertEquals("Orbit Cafe", status.mediaInfo!!.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, status.playerState)
        // The local mpv player stays paused while the device plays.
        assertEquals(true, MPVLib.getPropertyBoolean("pause"))

        // The media notification has the actions the app's options name; its pause pauses the device.
        assertEquals(listOf("Rewind", "Pause", "Forward", "Stop casting"), notification().actions.map { it.title.toString() })
        // Sends the pending intent of the Pause action, then idles the main looper so the intent
        // is handled before the status is read.
        notification().actions.single { it.title == "Pause" }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, client.mediaStatus!!.playerState)
        // The second action changes to Play once the device is paused.
        assertEquals("Play", notification().actions[1].title.toString())

        // Stopping the cast must end the session and remove the notification.
        notification().actions.single { it.title == "Stop casting" }.actionIntent.send()
        driver.settle()
        assertNull(CastContext.getSharedInstance(app).sessionManager.currentCastSession)
        assertNull(notification())
        // Takes the activity through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun aCastSessionOpensTheExpandedControllerWhoseSubtitleSettingsStyleTheDevicesSubtitles() {
        val (controller, driver) = startPlayer()
        driver.click("Cast")
        driver.click("Living Room TV")
        // The assertion message lists every shown text, which helps when the expanded controller
        // does not appear.
        assertTrue(driver.texts().toString(), "Stop casting" in driver.texts() && "Episode 1" in driver.texts())
        val client = CastContext.getSharedInstance(app).sessionManager.currentCastSession!!.remoteMediaClient
        driver.click("Pause")
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, client.mediaStatus!!.playerState)
        // The style chosen in the subtitle dialog reaches the device only after OK.
        driver.click("Subtitle settings")
        driver.click("serif")
        driver.click("Drop shadow")
        driver.click("OK")
        assertEquals(TextTrackStyle.FONT_FAMILY_SERIF, client.textTrackStyle!!.fontGenericFamily)
        assertEquals(TextTrackStyle.EDGE_TYPE_DROP_SHADOW, client.textTrackStyle!!.edgeType)
        // Ends the session with stopCasting set to true, so no session is left for the next test.
        CastContext.getSharedInstance(app).sessionManager.endCurrentSession(true)
        controller.pause().stop().destroy()
    }

    @Test
    fun aPhotoGetsOnlyThePlayPauseAndStopActions() {
        val sessionManager = CastContext.getSharedInstance(app).sessionManager
        // Starts a session on the first listed device without any player activity.
        sessionManager.startSession(CastContext.getSharedInstance(app).devices.first())
        val photo = MediaInfo.Builder("http://localhost/cover.jpg").setMetadata(MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO)).build()
        sessionManager.currentCastSession!!.remoteMediaClient.load(MediaLoadRequestData.Builder().setMediaInfo(photo).build())
        // A photo's notification drops Rewind and Forward and keeps only Pause and Stop casting.
        assertEquals(listOf("Pause", "Stop casting"), notification().actions.map { it.title.toString() })
        val episode = MediaInfo.Builder("http://localhost/1.mp4").setMetadata(MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)).build()
        sessionManager.currentCastSession!!.remoteMediaClient.load(MediaLoadRequestData.Builder().setMediaInfo(episode).build())
        // Loading a TV show in the same session brings the seek actions back, so the actions
        // follow the current media type.
        assertEquals(listOf("Rewind", "Pause", "Forward", "Stop casting"), notification().actions.map { it.title.toString() })
        sessionManager.endCurrentSession(true)
    }
}
