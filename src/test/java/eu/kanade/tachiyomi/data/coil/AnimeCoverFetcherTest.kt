/*
 * Follows one anime cover from a local HTTP server to the screen, into CoverCache's disk cache and
 * back out through AnimeCoverFetcher. The test serves a red PNG, counts requests and stores an
 * anime whose cover address points at that server. It then waits for red to appear in the library
 * and in the details header of MainActivity. After teardown it fetches the cover twice through
 * AnimeCoverFactory. The first fetch must be served from disk with no new request, and the second,
 * made after a blue custom cover file is written, must return the custom cover.
 */
package eu.kanade.tachiyomi.data.coil

import app.anizen.ScreenDriver
import cafe.adriel.voyager.core.model.ScreenModelStore
import coil3.PlatformContext
import coil3.decode.DataSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import com.sun.net.httpserver.HttpServer
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.data.cache.CoverCache
import eu.kanade.tachiyomi.ui.library.LibraryTab
import eu.kanade.tachiyomi.ui.main.MainActivity
import eu.kanade.tachiyomi.util.storage.DiskUtil
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Surface
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tachiyomi.data.Database
import tachiyomi.domain.anime.model.AnimeCover
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AnimeCoverFetcherTest {

    /**
     * Encodes a 20 by 30 image filled with one color as PNG bytes. These bytes serve both as the
     * served cover and as the custom cover.
     */
    private fun png(color: Int): ByteArray = Surface.makeRasterN32Premul(20, 30).run {
        canvas.clear(color)
        makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes
    }

    /** Whether the screen shows red, waiting up to ten seconds for a cover fetched on another thread. */
    private fun showsRed(screen: ScreenDriver): Boolean {
        // Polls with settle until red shows or ten seconds pass, then checks once more so the
        // result reflects the final frame.
        val deadline = System.currentTimeMillis() + 10_000
        while (!redOnScreen(screen) && System.currentTimeMillis() < deadline) screen.settle()
        return redOnScreen(screen)
    }

    private fun redOnScreen(screen: ScreenDriver): Boolean {
        val shot = Bitmap.makeFromImage(screen.view.render())
        // Every fourth pixel in each direction is tested for exactly opaque red.
        return (0 until shot.width step 4).any { x ->
            (0 until shot.height step 4).any { y -> shot.getColor(x, y) == 0xFFFF0000.toInt() }
        }
    }

    @Test
    fun libraryCoverIsFetchedCachedAndReadFromCacheAndACustomCoverWins() {
        val red = png(0xFFFF0000.toInt())
        val hits = AtomicInteger()
        // Port 0 lets the system pick a free port, which is read back from server.address when
        // building the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/cover.png") { exchange ->
            hits.incrementAndGet()
            exchange.sendResponseHeaders(200, red.size.toLong())
            exchange.responseBody.use { it.write(red) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/cover.png"
            val db = Injekt.get<Database>()
            // The server URL goes into the stored anime here and later into the AnimeCover for the
            // same id.
            db.animesQueries.insertAnime(
                1L, "/a", null, null, null, null, "Red Anime", 0L, url, true, null, null, true, 0L, 0L, 0L,
                0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
            )
            val id = db.animesQueries.getIdByUrlAndSource(1L, "/a").executeAsOne()

            // Voyager's screen model store outlives each test's app: drop a library model an earlier test left.
            ScreenModelStore.onDispose(LibraryTab)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ScreenDriver(controller.get()).also { it.settle() }
            val libraryShowsRed = showsRed(screen)
            // The details header draws the anime's thumbnail from the same cache file.
            screen.click("Red Anime")
            screen.settle()
            val headerShowsRed = showsRed(screen)
            screen.png(File("target/screens/AnimeCoverFetcherTest.png"))
            controller.pause().stop().destroy()

            val coverCache = Injekt.get<CoverCache>()
            val factory = AnimeCoverFetcher.AnimeCoverFactory(lazy { coverCache }, lazy { Injekt.get() })
            val cover = AnimeCover(id, 1L, url)
            // This fetch must come from the disk cache written while the screens loaded, so the
            // server's hit count stays at one.
            val again = runBlocking { factory.create(cover, Options(PlatformContext.INSTANCE), Injekt.get()).fetch() } as SourceFetchResult
            val blue = png(0xFF0000FF.toInt())
            // Writing a custom cover file for the same id makes the next fetch return its bytes
            // instead of the cached red.
            coverCache.getCustomCoverFile(id).apply { parentFile!!.mkdirs() }.writeBytes(blue)
            val custom = runBlocking { factory.create(cover, Options(PlatformContext.INSTANCE), Injekt.get()).fetch() } as SourceFetchResult

            assertTrue("the library shows the fetched cover", libraryShowsRed)
            assertTrue("the details header shows the cover", headerShowsRed)
            // The cache file is named by hashKeyForDisk of the URL.
            assertArrayEquals(red, File(coverCache.cacheDir, DiskUtil.hashKeyForDisk(url)).readBytes())
            assertEquals(DataSource.DISK, again.dataSource)
            assertArrayEquals(red, again.source.source().readByteArray())
            assertEquals(1, hits.get())
            assertArrayEquals(blue, custom.source.source().readByteArray())
        } finally {
            // Stopped in finally so a failed assertion doesn't leave the server bound.
            server.stop(0)
        }
    }
}
