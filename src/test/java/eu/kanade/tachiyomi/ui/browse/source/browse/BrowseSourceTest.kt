/*
 * Tests BrowseSourceScreenModel against AnimeShelf served by a local FakeAnimeSite, covering
 * popular paging, a genre-filtered search and adding to the library, plus the UI error state when
 * the site is down. The model helper installs the extension before building the model, and settled
 * advances the main looper in 16 ms steps until loading ends.
 */
package eu.kanade.tachiyomi.ui.browse.source.browse

import android.os.Looper
import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.animesource.model.AnimeFilter
import eu.kanade.tachiyomi.network.model.NodeStatus
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel.Listing
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.source.service.SourceHealthCache
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class BrowseSourceTest {
    /**
     * A new server for each test instance, closed by tearDown.
     */
    private val site = FakeAnimeSite().start()
    private val sourceId = AnimeShelf().id

    @After
    fun tearDown() = site.close()

    /** Runs the main looper until the model has loaded what it was asked for. */
    private fun BrowseSourceScreenModel.settled(): BrowseSourceScreenModel.State {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (!state.value.isLoading) return state.value
            Thread.sleep(10)
        }
        error("still loading: ${state.value}")
    }

    private fun model(listing: String = Listing.QUERY_POPULAR): BrowseSourceScreenModel {
        installStandInExtension(site)
        return BrowseSourceScreenModel(sourceId, listing)
    }

    @Test
    fun popularListsTheSitesFirstPageThenTheNext() {
        val model = model()
        val first = model.settled()
        // The second page is appended: 4 titles from the first page plus 4 more make 8, and the
        // site reports no further page.
        model.loadNextPage()
        val second = model.settled()

        assertEquals(listOf("Steel Horizon", "Lantern Street Diaries", "Pocket Dragons", "Orbit Cafe"), first.animes.map { it.title })
        assertTrue(first.hasNextPage)
        assertEquals(8, second.animes.size)
        assertFalse(second.hasNextPage)
        // Browsing a source records its id as the last used source.
        assertEquals(sourceId, Injekt.get<eu.kanade.domain.source.service.SourcePreferences>().lastUsedSource().get())
    }

    @Test
    fun searchWithAGenreFilterNarrowsTheListing() {
        val model = model()
        model.settled()
        // The cast is unchecked because the element type of the Select filter is erased at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        val genre = model.state.value.filters.first { it.name == "Genre" } as AnimeFilter.Select<String>
        // A Select filter's state is the index of the chosen value; search() re-queries, and the
        // last request URL must carry genre=Mecha.
        genre.state = genre.values.indexOf("Mecha")
        model.search()
        val state = model.settled()

        assertEquals(listOf("Steel Horizon", "Tidal Knights"), state.animes.map { it.title })
        assertTrue(site.requests.last().contains("genre=Mecha"))
    }

    @Test
    fun anAnimeAddedFromTheBrowseScreenModelIsInTheLibrary() {
        val model = model()
        val anime = model.settled().animes.first { it.title == "Pocket Dragons" }
        // The favorite is checked both in the database through GetAnime and in the model's own
        // list.
        model.changeAnimeFavorite(anime)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (model.state.value.animes.first { it.id == anime.id }.favorite) return@repeat
            Thread.sleep(10)
        }

        assertTrue(runBlocking { Injekt.get<GetAnime>().await(anime.id) }!!.favorite)
        assertTrue(model.state.value.animes.first { it.id == anime.id }.favorite)
    }

    @Test
    fun anUnreachableSourceAddressGivesTheErrorStateWithRetry() {
        installStandInExtension(site)
        // Closing the server before the screen opens makes every request to it fail.
        site.close()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ScreenDriver(activity).also { it.settle() }
        activity.navigator!!.push(BrowseSourceScreen(sourceId, null))
        screen.settle()
        val texts = screen.texts()

        assertTrue(texts.toString(), "Retry" in texts)
        // Accepts either a message naming the host or one saying the connection was refused.
        assertTrue(texts.toString(), texts.any { it.contains("localhost") || it.contains("refused", ignoreCase = true) })
        // The failed load marks the source's node OFFLINE in SourceHealthCache, keyed by source
        // id.
        assertEquals(NodeStatus.OFFLINE, SourceHealthCache.nodeStatuses.value[sourceId])
    }
}
