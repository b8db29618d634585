/*
 * Runs PlayerActivity on episodes of "Orbit Cafe" from FakeAnimeSite, and in some tests
 * MainActivity's player settings, and checks that choices reach the MPVLib engine, the preferences
 * or the database. setUp stores the anime and syncs its episodes; episode looks an episode up by
 * number in the database, and start opens the player on it and waits for the load. Most tests act
 * through ScreenDriver clicks, while some call the player's view model directly, and then read
 * MPVLib properties, options or commands. Tests of settings screens change a setting first and
 * then start the player, whose engine shows the change.
 */
package eu.kanade.tachiyomi.ui.player

import android.content.Intent
import android.net.Uri
import `is`.xyz.mpv.MPVLib
import org.robolectric.RuntimeEnvironment
import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences
import eu.kanade.tachiyomi.ui.player.settings.SubtitlePreferences
import eu.kanade.tachiyomi.ui.player.settings.AudioChannels
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences
import eu.kanade.tachiyomi.ui.player.controls.components.panels.SubtitlesBorderStyle
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.presentation.more.settings.screen.SettingsSearchScreen
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsMainScreen
import eu.kanade.presentation.more.settings.screen.player.custombutton.PlayerSettingsCustomButtonScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import tachiyomi.data.Database
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.data.custombuttons.CustomButtonRepository
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class PlayerTest {
    /**
     * Started in setUp and closed in tearDown, once per test.
     */
    private lateinit var site: FakeAnimeSite
    private lateinit var anime: Anime
    /**
     * A getter, so each use resolves the Database from Injekt again.
     */
    private val db get() = Injekt.get<Database>()

    @Before
    fun setUp() {
        site = FakeAnimeSite().start()
        installStandInExtension(site)
        val source = Injekt.get<SourceManager>().get(AnimeShelf().id)!!
        anime = runBlocking {
            Injekt.get<NetworkToLocalAnime>().await(
                Anime(0L, source.id, false, "/anime/orbit-cafe", "Orbit Cafe", null, null, 2L, null),
            ).also { SyncEpisodesWithSource(Injekt.get()).await(it, source) }
        }
    }

    @After
    fun tearDown() = site.close()

    /**
     * single throws unless exactly one stored episode of the anime has this number, so a missing
     * or duplicate number fails the test.
     */
    private fun episode(number: Double) = db.episodesQueries.getEpisodesByAnimeId(anime.id).executeAsList()
        .single { it.episode_number == number }

    /**
     * Returns the controller along with the driver so tests can destroy the activity or reach its
     * view model.
     */
    private fun start(episodeId: Long): Pair<ActivityController<PlayerActivity>, ScreenDriver> {
        val intent = PlayerActivity.newIntent(RuntimeEnvironment.getApplication(), anime.id, episodeId, null, null, null)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val driver = ScreenDriver(controller.get())
        val deadline = System.currentTimeMillis() + 10_000
        // Settles until the view model stops loading the episode or 10 seconds pass; a timeout
        // falls through to the assertions.
        while (controller.get().viewModel.isLoadingEpisode.value && System.currentTimeMillis() < deadline) driver.settle()
        driver.settle()
        return controller to driver
    }

    @Test
    fun playingAnEpisodeLoadsItsVideoAndSeekSpeedAndQualityReachTheEngine() {
        val (controller, driver) = start(episode(1.0)._id)
        // The first play picks the 1080p video.
        assertTrue(MPVLib.getPropertyString("path")!!.endsWith("/video/orbit-cafe/1-1080p.mp4"))
        assertTrue("Orbit Cafe" in driver.texts())
        assertTrue("Episode 1" in driver.texts())
        // The controls' ConstraintLayout puts the title bar at the top, play/pause in the middle and
        // the seek bar's buttons at the bottom.
        assertTrue(driver.centerOf("Back").y < driver.centerOf("Pause").y)
        assertTrue(driver.centerOf("Pause").y < driver.centerOf("Speed: 1.0x").y)

        // +10s from 0 seeks to 10 seconds, shown as 0:10.
        driver.click("+10s")
        assertEquals(10.0, MPVLib.getPropertyDouble("time-pos")!!, 0.01)
        assertTrue("0:10" in driver.texts())

        driver.click("Speed: 1.0x")
        driver.click("2.0x")
        assertEquals(2.0, MPVLib.getPropertyDouble("speed")!!, 0.01)

        // Closes the speed sheet so the quality button can be reached.
        controller.get().viewModel.showSheet(Sheets.None)
        driver.settle()
        driver.click("1080p")
        driver.click("720p")
        assertTrue(MPVLib.getPropertyString("path")!!.endsWith("/video/orbit-cafe/1-720p.mp4"))
        // Another quality goes on from the same position.
        assertEquals(10.0, MPVLib.getPropertyDouble("time-pos")!!, 0.01)
        controller.pause().stop().destroy()
    }

    @Test
    fun closingSavesThePositionToHistoryAndAnEpisodePlayedToTheEndIsSeen() {
        val first = episode(1.0)
        val (controller, _) = start(first._id)
        // Seeks 300 seconds in; closing the activity then saves that position.
        controller.get().viewModel.seekBy(300)
        controller.pause().stop().destroy()

        assertEquals(300L, episode(1.0).last_second_seen)
        // 300 seconds is short of the end, so the episode stays unseen.
        assertEquals(false, episode(1.0).seen)
        val history = db.historyQueries.getHistoryByAnimeId(anime.id).executeAsList()
        // Closing also writes one history row, for this episode.
        assertEquals(listOf(first._id), history.map { it.episode_id })

        // The end of an episode, past the share PlayerPreferences name, marks it seen.
        val second = episode(2.0)
        val (controller2, _) = start(second._id)
        val threshold = Injekt.get<PlayerPreferences>().progressPreference().get()
        // The threshold is below 1, so seeking to MPVLib.FAKE_DURATION, the very end, passes it.
        assertTrue(threshold < 1f)
        controller2.get().viewModel.seekTo(MPVLib.FAKE_DURATION.toFloat())
        controller2.pause().stop().destroy()
        assertEquals(true, episode(2.0).seen)

        // Playing the first again starts where it stopped.
        start(first._id)
        assertEquals(300.0, MPVLib.getPropertyDouble("time-pos")!!, 0.01)
    }

    @Test
    fun anEpisodeLeftForTheNextResumesWhereItStoppedWhenPlayedAgainFromThePlaylist() {
        val (controller, driver) = start(episode(1.0)._id)
        val viewModel = controller.get().viewModel
        viewModel.seekBy(300)
        // Settled before leaving, so the 300-second position is in place when the episode changes.
        driver.settle()
        viewModel.changeEpisode(previous = false)
        // One 10-second deadline covers all four waits below.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentEpisode.value?.id != episode(2.0)._id && System.currentTimeMillis() < deadline) driver.settle()
        while (viewModel.isLoadingEpisode.value && System.currentTimeMillis() < deadline) driver.settle()
        // Returns to episode 1 by its id, as a pick from the playlist does.
        viewModel.changeEpisode(episode(1.0)._id)
        while (viewModel.currentEpisode.value?.id != episode(1.0)._id && System.currentTimeMillis() < deadline) driver.settle()
        while (viewModel.isLoadingEpisode.value && System.currentTimeMillis() < deadline) driver.settle()
        driver.settle()
        assertEquals(300.0, MPVLib.getPropertyDouble("time-pos")!!, 0.01)
        controller.pause().stop().destroy()
    }

    @Test
    fun withAutoplayOnTheNextEpisodePlaysAtTheEndAndALongPressOnSubtitlesOpensTheirSettings() {
        val (controller, driver) = start(episode(1.0)._id)
        // The button's text names the current state; clicking it turns autoplay on.
        driver.click("Autoplay is off")
        assertEquals(true, Injekt.get<PlayerPreferences>().autoplayEnabled().get())
        controller.get().viewModel.seekTo(MPVLib.FAKE_DURATION.toFloat())
        val deadline = System.currentTimeMillis() + 10_000
        // Reaching the end with autoplay on moves the view model to episode 2, whose video path
        // contains "/2-".
        while (controller.get().viewModel.currentEpisode.value?.id != episode(2.0)._id && System.currentTimeMillis() < deadline) driver.settle()
        assertTrue(MPVLib.getPropertyString("path")!!.contains("/video/orbit-cafe/2-"))
        // Playing through to the end marked episode 1 seen.
        assertEquals(true, episode(1.0).seen)

        driver.longClick("Subtitles")
        assertEquals(Panels.SubtitleSettings, controller.get().viewModel.panelShown.value)
        // Turns autoplay back off after the test.
        Injekt.get<PlayerPreferences>().autoplayEnabled().set(false)
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp-xhdpi") // the miscellaneous card on screen without scrolling
    fun theSubtitleSettingsCardsSetTheBorderStyleAndResetTheMiscellaneousOnes() {
        val (_, driver) = start(episode(1.0)._id)
        driver.longClick("Subtitles")
        // The row's label shows the current style, outline and shadow.
        driver.click("Border style: Outline and shadow")
        driver.click("Opaque box")
        // The choice reaches the engine as "opaque-box" and is stored as the enum value.
        assertEquals("opaque-box", MPVLib.getPropertyString("sub-border-style"))
        assertEquals(SubtitlesBorderStyle.OpaqueBox, Injekt.get<SubtitlePreferences>().borderStyle().get())
        driver.click("Override ASS/SSA subtitle styles")
        assertEquals("force", MPVLib.getPropertyString("sub-ass-override"))
        // Reset takes the override back to "scale" and clears the stored preference rather than
        // writing a value, so isSet is false.
        driver.click("Reset")
        assertEquals("scale", MPVLib.getPropertyString("sub-ass-override"))
        assertEquals(false, Injekt.get<SubtitlePreferences>().overrideSubsASS().isSet())
    }

    @Test
    fun anEpisodeWhoseSourceHasNoVideoShowsTheError() {
        // Points episode 1 at a path for which the site has no video, before the player opens it.
        db.episodesQueries.updateEpisode(null, "/anime/orbit-cafe/episodes/99", null, null, null, null, null, null, null, null, null, null, null, null, null, episode(1.0)._id)
        val (controller, driver) = start(episode(1.0)._id)
        assertTrue(controller.get().viewModel.error.value != null)
        assertTrue(driver.texts().any { it == controller.get().viewModel.error.value })
        // No path means nothing was handed to the engine.
        assertEquals(null, MPVLib.getPropertyString("path"))
    }

    @Test
    fun aScreenshotIsSharedThroughTheAppsContentAddress() {
        val (controller, driver) = start(episode(1.0)._id)
        driver.click("Screenshot")
        driver.click("Share")
        // Share starts a chooser, and the shared item is inside its EXTRA_INTENT; the chooser is
        // read before the activity is destroyed.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        controller.pause().stop().destroy()
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared item is a content URI rather than a file URI.
        assertEquals("content", shared.scheme)
    }

    @Test
    fun aCustomButtonRunsItsScriptThroughTheEngine() {
        start(episode(1.0)._id)
        // The button with id 7 becomes the script message "call_button_7".
        handleCustomButton(CustomButton(7L, "Skip intro", true))
        assertEquals(listOf("script-message", "call_button_7"), MPVLib.commands.last())
    }

    @Test
    fun thePlayerSettingsSearchOpensOnThePlayerSettings() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = ScreenDriver(main)
        settings.settle()
        main.navigator!!.push(PlayerSettingsMainScreen)
        settings.settle()
        settings.click("Search settings")
        // The search opened from the player settings is flagged as the player's own search.
        assertTrue((main.navigator!!.lastItem as SettingsSearchScreen).isPlayer)
    }

    @Test
    fun theDecoderSettingsSubScreenSetsTheEngineOptionAndASubtitleDelayReachesTheEngine() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = ScreenDriver(main)
        settings.settle()
        main.navigator!!.push(PlayerSettingsMainScreen)
        settings.settle()
        settings.click("Decoder")
        settings.click("Hardware decoding")
        // The choice is stored as the string "no".
        settings.click("no")
        assertEquals("no", Injekt.get<DecoderPreferences>().hwDecoding().get())

        val (controller, _) = start(episode(1.0)._id)
        // The newly started player hands the stored value to the engine as its hwdec option.
        assertEquals("no", MPVLib.getOptionString("hwdec"))
        // A delay of 0.5 seconds reaches both the engine's sub-delay and the view model's state.
        controller.get().viewModel.setSubtitleDelay(0.5f)
        assertEquals(0.5, MPVLib.getPropertyDouble("sub-delay")!!, 0.001)
        assertEquals(0.5f, controller.get().viewModel.subtitleDelay.value)
    }

    @Test
    fun theOptionsOfMpvConfEditedInTheSettingsReachTheEngine() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = ScreenDriver(main)
        settings.settle()
        // Opens the mpv.conf editor by clicking through the More tab.
        listOf("More", "Settings", "Player", "Edit MPV configuration file").forEach(settings::click)
        // A comment line and two options; each option line shows up as an engine option below.
        settings.type("Edit file", "# mine\nhwdec=no\nsub-font-size=40")
        settings.click("Save")

        start(episode(1.0)._id)
        assertEquals("no", MPVLib.getOptionString("hwdec"))
        // Options read back as strings, so the font size is "40".
        assertEquals("40", MPVLib.getOptionString("sub-font-size"))
    }

    @Test
    fun aVideoFilterAndASubtitleDelayFromTheirPanelsReachTheEngine() {
        val (controller, driver) = start(episode(1.0)._id)
        driver.click("More")
        driver.click("Filters")
        assertTrue(driver.texts().toString(), "Brightness" in driver.texts())
        // Brightness 20 goes both to the engine's brightness and to the per-filter preference.
        controller.get().viewModel.setVideoFilter(VideoFilters.BRIGHTNESS, 20)
        assertEquals(20, MPVLib.getPropertyInt("brightness"))
        assertEquals(20, Injekt.get<DecoderPreferences>().videoFilter(VideoFilters.BRIGHTNESS).get())

        // Closes the filters panel so the Subtitles button can be reached.
        controller.get().viewModel.showPanel(Panels.None)
        driver.settle()
        driver.click("Subtitles")
        driver.click("Subtitle delay")
        controller.get().viewModel.setSubtitleDelay(-0.25f)
        driver.settle()
        // -0.25 seconds is shown as -250 ms.
        assertTrue("-250 ms" in driver.texts())
        assertEquals(-0.25, MPVLib.getPropertyDouble("sub-delay")!!, 0.001)
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp-xhdpi") // the debanding card on screen
    fun aFilterThemeAndGpuDebandingFromTheFiltersPanelReachTheEngine() {
        val (_, driver) = start(episode(1.0)._id)
        driver.click("More")
        driver.click("Filters")
        driver.click("Vibrant")
        // The Vibrant theme sets saturation to 35, stores it and shows its description.
        assertEquals(35, MPVLib.getPropertyInt("saturation"))
        assertEquals(35, Injekt.get<DecoderPreferences>().videoFilter(VideoFilters.SATURATION).get())
        assertTrue(VideoFilterTheme.Vibrant.description in driver.texts())
        driver.click("GPU")
        // GPU debanding turns the engine's deband on and stores the enum's name.
        assertEquals("yes", MPVLib.getPropertyString("deband"))
        assertEquals(Debanding.GPU.name, Injekt.get<DecoderPreferences>().videoDebanding().get())
    }

    @Test
    fun audioChannelsChosenInTheAudioPanelReachTheEngine() {
        val (_, driver) = start(episode(1.0)._id)
        driver.longClick("Audio")
        driver.click("Mono")
        // Mono reaches the engine as "mono" and is stored as AudioChannels.Mono.
        assertEquals("mono", MPVLib.getPropertyString("audio-channels"))
        assertEquals(AudioChannels.Mono, Injekt.get<AudioPreferences>().audioChannels().get())
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp-xhdpi") // the Anime4K card, below the themes and debanding, on screen
    fun anAnime4KModeChosenInTheFiltersPanelReachesTheEngine() {
        // Anime4K is switched on before the player starts, so its card is in the filters panel.
        Injekt.get<DecoderPreferences>().enableAnime4K().set(true)
        val (_, driver) = start(episode(1.0)._id)
        driver.click("More")
        driver.click("Filters")
        driver.click("B")
        assertEquals("B", Injekt.get<DecoderPreferences>().anime4kMode().get())
        // Mode B puts shaders that include the named file into glsl-shaders.
        assertTrue(MPVLib.getPropertyString("glsl-shaders")!!.contains("Anime4K_Restore_CNN_Soft_S"))
    }

    @Test
    fun aTrackChosenInItsSheetReachesTheEngine() {
        val (controller, driver) = start(episode(1.0)._id)
        driver.click("Subtitles")
        // TracksSheetContent's add row (labelled by the string named for it).
        driver.click("Value is too big")
        driver.type("Add external subtitles", "/subs/english.srt")
        driver.click("Add")
        // The added file becomes subtitle track 1 and is selected.
        assertEquals(1, MPVLib.getPropertyInt("sid"))
        assertTrue("1: english.srt" in driver.texts())
        // Clicking the selected track again turns subtitles off, which the engine reports as "no".
        driver.click("1: english.srt")
        assertEquals("no", MPVLib.getPropertyString("sid"))

        // Closes the subtitle sheet before opening the audio one.
        controller.get().viewModel.showSheet(Sheets.None)
        driver.settle()
        driver.click("Audio")
        // The sheet's add row asks for the file through the dialog its caller shows.
        driver.click("Add external audio")
        driver.type("Add external audio", "/audio/ja.mka")
        driver.click("Add")
        // The added audio file becomes audio track 2.
        assertEquals(2, MPVLib.getPropertyInt("aid"))
    }

    @Test
    fun customButtonsAreCreatedEditedAndDeletedAndThePrimaryOneShowsOnThePlayer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ScreenDriver(main)
        screen.settle()
        main.navigator!!.push(PlayerSettingsCustomButtonScreen)
        screen.settle()
        // The screen's floating add button is not in the test's semantics tree; add through the repository.
        val repository = Injekt.get<CustomButtonRepository>()
        // The first button inserted is the primary one, as the list check below shows.
        repository.insert("Skip intro", "mp.commandv('seek', 85)", "", "")
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Skip intro") })
        assertEquals(listOf("Skip intro" to true), repository.getAll().map { it.name to it.isPrimary })
        // Edit opens a dialog whose field is found by the current name and then replaced.
        screen.click("Edit")
        screen.type("Skip intro", "Skip OP")
        screen.click("OK")
        assertEquals("Skip OP", repository.getAll().single().name)

        val (_, player) = start(episode(1.0)._id)
        // The primary button shows on the player under its edited name, and clicking it sends a
        // script message built from the stored id.
        player.click("Skip OP")
        assertEquals(listOf("script-message", "call_button_${repository.getAll().single().id}"), MPVLib.commands.last())
        // A script retitles the button, then hides it.
        MPVLib.setPropertyString("user-data/aniyomi/set_button_title", "\"Skip ED\"")
        player.settle()
        assertTrue(player.texts().toString(), "Skip ED" in player.texts())
        MPVLib.setPropertyString("user-data/aniyomi/toggle_button", "\"hide\"")
        player.settle()
        assertFalse("Skip ED" in player.texts())

        // The settings screen stays open under the player; Delete and its confirmation leave no
        // buttons.
        screen.click("Delete")
        screen.click("OK")
        assertEquals(emptyList<CustomButton>(), repository.getAll())
    }
}
