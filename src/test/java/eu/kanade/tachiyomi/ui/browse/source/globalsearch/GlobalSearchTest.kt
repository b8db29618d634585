/*
 * Covers global search at the UI level and at the model level. The first test searches "steel"
 * from the Sources tab and opens a result. The second adds two CatalogueTestSources alongside the
 * extension's sources while its site is closed, disables one, and checks which sources were asked
 * and what each returned.
 */
package eu.kanade.tachiyomi.ui.browse.source.globalsearch

import android.os.Looper
import app.anizen.ScreenDriver
import app.anizen.installStandInExtension
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.tachiyomi.animeextension.en.animeshelf.AnimeShelf
import eu.kanade.tachiyomi.animeextension.en.animeshelf.MirrorShelf
import eu.kanade.tachiyomi.source.SourceManagerImpl
import eu.kanade.tachiyomi.ui.anime.CatalogueTestSource
import eu.kanade.tachiyomi.ui.anime.CatalogueTestSource.Companion.entry
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.FakeAnimeSite
import tachiyomi.data.Database
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class GlobalSearchTest {

    @Test
    fun globalSearchFromTheSourcesTabFindsTheStandInSourcesAnimeAndOpensIt() {
        FakeAnimeSite().start().use { site ->
            installStandInExtension(site)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val screen = ScreenDriver(controller.get()).also { it.settle() }
            screen.click("Browse")
            screen.click("Global search")
            // The search field is found by its placeholder text.
            screen.type("Search…", "steel")
            screen.click("Search")
            val results = screen.texts()
            screen.png(File("target/screens/GlobalSearchTest.png"))
            screen.click("Steel Horizon")
            val details = screen.texts()
            controller.pause().stop().destroy()

            // The source name is matched inside the joined texts because it may be part of a
            // longer label.
            assertTrue(results.toString(), "Anime Shelf" in results.joinToString() && "Steel Horizon" in results)
            assertTrue(results.toString(), "Pocket Dragons" !in results)
            assertTrue(details.toString(), "Add to library" in details.joinToString())
            // Opening the result leaves a stored anime row keyed by AnimeShelf's id and the
            // result's URL.
            val stored = Injekt.get<Database>().animesQueries
                .getIdByUrlAndSource(AnimeShelf().id, "/anime/steel-horizon").executeAsOneOrNull()
            assertTrue("the result is stored", stored != null)
        }
    }

    @Test
    fun disabledSourcesAreNotAskedAndAnUnreachableSourceShowsAnError() {
        val site = FakeAnimeSite().start()
        installStandInExtension(site)
        // The extension stays installed while its site is closed, so AnimeShelf's search fails.
        site.close()
        val enabled = CatalogueTestSource(98L, listOf(entry("/steel", "Steel Horizon", null)))
        val disabled = CatalogueTestSource(99L, listOf(entry("/steel", "Steel Horizon", null)))
        // The expected key set below shows that AnimeShelf and MirrorShelf are searched alongside
        // the two test sources.
        Injekt.addSingleton<SourceManager>(SourceManagerImpl(listOf(enabled, disabled), Injekt.get()))
        Injekt.get<SourcePreferences>().disabledSources().set(setOf("99"))

        val model = GlobalSearchScreenModel("steel")
        var state = model.state.value
        // Stops once progress reaches a nonzero total, meaning every enabled source has answered,
        // or after 500 rounds.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            state = model.state.value
            if (state.total > 0 && state.progress == state.total) break
            Thread.sleep(10)
        }
        model.onDispose()

        val bySource = state.items.mapKeys { it.key.id }
        // Source 99 has no entry, and its empty query list confirms it was never asked.
        assertEquals(setOf(98L, AnimeShelf().id, MirrorShelf().id), bySource.keys)
        assertEquals(listOf("Steel Horizon"), (bySource[98L] as SearchItemResult.Success).result.map { it.title })
        // The closed site turns AnimeShelf's result into SearchItemResult.Error instead of an
        // empty success.
        assertTrue(bySource[AnimeShelf().id].toString(), bySource[AnimeShelf().id] is SearchItemResult.Error)
        assertEquals(emptyList<String>(), disabled.queries)
    }
}
