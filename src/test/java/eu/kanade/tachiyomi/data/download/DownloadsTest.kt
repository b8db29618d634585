/*
 * Exercises DownloadManager against a source served by FakeAnimeSite. The tests cover downloading
 * and deleting from AnimeScreenModel, queue deduplication and a cache rebuilt from disk,
 * reordering and pausing through DownloadQueueScreenModel, and a failing video address. stored
 * brings an anime and its episodes into the database through NetworkToLocalAnime and
 * SyncEpisodesWithSource. awaitValue polls a reader, idling the main looper, until the reader
 * yields a value. tearDown clears the queue so no download carries into the next test.
 */
package eu.kanade.tachiyomi.data.download

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.anizen.installStandInExtension
import eu.kanade.presentation.anime.components.EpisodeDownloadAction
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.data.backup.create.BackupCreateLambda
import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.tachiyomi.ui.anime.AnimeScreenModel
import eu.kanade.tachiyomi.ui.download.DownloadQueueActions
import eu.kanade.tachiyomi.ui.download.DownloadQueueScreenModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import site.FakeAnimeSite
import tachiyomi.domain.anime.interactor.NetworkToLocalAnime
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.download.service.DownloadPreferences
import tachiyomi.domain.episode.interactor.GetEpisodesByAnimeId
import tachiyomi.domain.episode.interactor.SyncEpisodesWithSource
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    /**
     * Started when JUnit creates the test instance, which happens once per test, and closed in
     * tearDown.
     */
    private val site = FakeAnimeSite().start()
    private lateinit var manager: DownloadManager

    @Before
    fun setUp() {
        installStandInExtension(site)
        manager = Injekt.get()
    }

    @After
    fun tearDown() {
        manager.clearQueue()
        site.close()
    }

    @Test
    fun anEpisodeDownloadedFromTheDetailsScreenIsWrittenWhereTheProviderSaysAndDeletedAgain() {
        val anime = stored("steel-horizon", "Steel Horizon")
        val model = AnimeScreenModel(anime.id)
        // Waits until the screen model's Success state lists episode 1.
        val first = awaitValue { model.episodes().find { it.episode.episodeNumber == 1.0 } }

        model.runEpisodeDownloadActions(listOf(first), EpisodeDownloadAction.START)
        awaitValue { model.episodes().find { it.id == first.id && it.downloadState == Download.State.DOWNLOADED } }

        // The expected path is the files dir, then downloads, the source name, the anime title and
        // the episode name with .mp4. findEpisodeDir must return exactly this file.
        val file = File(Injekt.get<Application>().filesDir, "downloads/Anime Shelf (EN)/Steel Horizon/Episode 1.mp4")
        assertEquals(file, Injekt.get<DownloadProvider>().findEpisodeDir("Episode 1", null, "Steel Horizon", source()))
        // The file's length must equal the size the fake site serves.
        assertEquals(FakeAnimeSite.VIDEO_SIZE.toLong(), file.length())

        model.runEpisodeDownloadActions(listOf(first), EpisodeDownloadAction.DELETE)
        awaitValue { model.episodes().find { it.id == first.id && it.downloadState == Download.State.NOT_DOWNLOADED } }
        assertFalse(file.exists())
        model.onDispose()
    }

    @Test
    fun anEpisodeIsQueuedOnceAndTheCacheFindsItsDownloadAfterARestart() {
        val anime = stored("orbit-cafe", "Orbit Cafe")
        val episode = episodes(anime).first()
        manager.downloadEpisodes(anime, listOf(episode), autoStart = false)
        // Queueing the same episode twice must leave one entry.
        manager.downloadEpisodes(anime, listOf(episode), autoStart = false)
        assertEquals(1, manager.queueState.value.size)

        manager.startDownloads()
        awaitValue { manager.queueState.value.isEmpty().takeIf { it } }
        assertTrue(manager.isEpisodeDownloaded(episode.name, null, anime.title, anime.source))

        // A new manager with a fresh DownloadCache must find the download from disk, as it would
        // after a restart.
        val again = DownloadManager(Injekt.get(), cache = DownloadCache(Injekt.get()))
        assertTrue(again.isEpisodeDownloaded(episode.name, null, anime.title, anime.source))
        assertEquals(1, again.getDownloadCount(anime))
    }

    @Test
    fun theQueueReordersAndPauses() {
        // Slow enough that the first download is still running when the queue is paused.
        Injekt.get<DownloadPreferences>().downloadSpeedLimit().set(16)
        val steel = stored("steel-horizon", "Steel Horizon")
        val orbit = stored("orbit-cafe", "Orbit Cafe")
        // Three Steel Horizon episodes go in lowest number first, then Orbit Cafe's episode 1, all
        // without starting.
        manager.downloadEpisodes(steel, episodes(steel).filter { it.episodeNumber <= 3.0 }.sortedBy { it.episodeNumber }, autoStart = false)
        manager.downloadEpisodes(orbit, episodes(orbit).filter { it.episodeNumber == 1.0 }, autoStart = false)
        val model = DownloadQueueScreenModel()

        // Episode number, highest first, within each anime; then Orbit Cafe's series to the top.
        model.reorderQueue(true, BackupCreateLambda(29))
        model.moveSeriesToTop(orbit.id)
        assertEquals(listOf("Orbit Cafe" to 1.0, "Steel Horizon" to 3.0, "Steel Horizon" to 2.0, "Steel Horizon" to 1.0), queue())

        model.startDownloads()
        // Waits for the head of the queue to be downloading, so the pause has a running download
        // to interrupt.
        val running = awaitValue { manager.queueState.value.first().takeIf { it.status == Download.State.DOWNLOADING } }
        DownloadQueueActions(model, mutableStateOf(true), 4).invoke()

        assertFalse(manager.isDownloaderRunning.value)
        // The interrupted download goes back to QUEUE, and all four entries remain.
        assertEquals(Download.State.QUEUE, running.status)
        assertEquals(4, manager.queueState.value.size)
        model.onDispose()
    }

    @Test
    fun aFailingVideoAddressLeavesTheEpisodeInTheErrorState() {
        val anime = stored("orbit-cafe", "Orbit Cafe")
        val episode = episodes(anime).first()
        // The video address points at an anime the site doesn't have, so fetching the video fails.
        manager.downloadEpisodes(anime, listOf(episode), video = Video("", "720p", "${site.baseUrl}/api/anime/no-such-anime"))

        val download = awaitValue { manager.queueState.value.single().takeIf { it.status == Download.State.ERROR } }
        assertEquals(episode.id, download.episode.id)
        // No episode file is left behind for the failed download.
        assertNull(Injekt.get<DownloadProvider>().findEpisodeDir(episode.name, null, anime.title, source()))
    }

    private fun source() = Injekt.get<SourceManager>().get(AnimeShelf().id)!!

    /**
     * The URL is /anime/ followed by the slug. NetworkToLocalAnime returns the stored anime with
     * its database id, and SyncEpisodesWithSource then fills it with episodes.
     */
    private fun stored(slug: String, title: String): Anime = runBlocking {
        val anime = Injekt.get<NetworkToLocalAnime>().await(Anime(0L, source().id, false, "/anime/$slug", title, null, null, 1L, null))
        SyncEpisodesWithSource(Injekt.get()).await(anime, source())
        anime
    }

    private fun episodes(anime: Anime): List<Episode> = runBlocking { Injekt.get<GetEpisodesByAnimeId>().await(anime.id) }

    private fun queue() = manager.queueState.value.map { it.anime.title to it.episode.episodeNumber }

    /**
     * Empty until the model reaches Success, so callers keep polling instead of failing.
     */
    private fun AnimeScreenModel.episodes() = (state.value as? AnimeScreenModel.State.Success)?.episodes.orEmpty()

    /**
     * Returns the first non-null value from read, polling every 20 ms and idling the main looper
     * between tries. After 15 seconds it throws.
     */
    private fun <T : Any> awaitValue(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            read()?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        error("Timed out")
    }
}
