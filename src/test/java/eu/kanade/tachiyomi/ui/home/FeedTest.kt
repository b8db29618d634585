/*
 * Tests the feed tab's categories and saved searches through FeedManageScreenModel and
 * FeedScreenModel, with FakeSource instances served by a SourceManager registered in Injekt. Each
 * test first registers its sources, then builds a manage model once a FeedScreenModel has seeded
 * the Global category. The models update their state from the main looper, so every change is
 * followed by waitFor. waitFor idles the looper and polls a condition until it holds or ten
 * seconds pass. The last test drives the real screen through ScreenDriver to check dialogs and
 * tabs.
 */
package eu.kanade.tachiyomi.ui.home

import android.os.Looper
import app.anizen.ScreenDriver
import cafe.adriel.voyager.core.model.ScreenModelStore
import eu.kanade.tachiyomi.animesource.AnimeCatalogueSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.source.SourceManagerImpl
import eu.kanade.tachiyomi.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.get

/** A source whose lists are built from what is asked of it; [failLatest] makes latest updates fail. */
private class FakeSource(
    override val id: Long,
    override val name: String,
    private val failLatest: Boolean = false,
    private val failAll: Boolean = false,
) : AnimeCatalogueSource {
    override val lang = "en"
    override val supportsLatest = true

    /**
     * Each title becomes one SAnime whose url is "/" plus the title; with failAll, every list call
     * throws before anything is built, search included.
     */
    private fun page(vararg titles: String): AnimesPage {
        if (failAll) error("$name is down")
        return AnimesPage(
            titles.map { t ->
                object : SAnime {
                    override var url = "/$t"
                    override var title = t
                    override var author: String? = null
                    override var genre: String? = null
                    override var status = 0
                    override var thumbnail_url: String? = null
                }
            },
        )
    }

    /**
     * Titles encode the source and the kind of list, so an assertion can tell which call produced
     * an item; for example, a search for "robot" gives "robot result".
     */
    override suspend fun getPopularAnime(page: Int) = page("$name popular")
    override suspend fun getSearchAnime(page: Int, query: String, filters: AnimeFilterList) = page("$query result")
    /**
     * With failLatest only the latest list throws; the popular list still works, which the
     * failing-sources test relies on.
     */
    override suspend fun getLatestUpdates(page: Int): AnimesPage =
        if (failLatest) error("no latest") else page("$name latest")
    override fun getFilterList() = AnimeFilterList()
    override suspend fun getAnimeDetails(anime: SAnime) = anime
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class FeedTest {

    private fun waitFor(what: String, check: () -> Boolean) {
        // The deadline is ten seconds from now and is checked after each failed poll.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The screen models collect on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            // This resolves to the standard library's check, since the parameter named check takes
            // no arguments; it throws IllegalStateException with the message once the deadline has
            // passed.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The short sleep lets background work progress between polls.
            Thread.sleep(20)
        }
    }

    private fun sources(vararg sources: FakeSource) {
        // Replaces the SourceManager for this test; with no arguments there are no sources, so
        // every source id is unknown.
        Injekt.addSingleton<SourceManager>(SourceManagerImpl(sources.toList()))
    }

    /** A manage-screen model with the seeded Global category loaded. */
    private fun manageModel(): FeedManageScreenModel {
        // A FeedScreenModel is created first because it seeds Global when no category exists; the
        // manage model is returned only once it sees that category.
        FeedScreenModel().also { feed -> waitFor("the Global category") { feed.state.value.categories.isNotEmpty() } }
        return FeedManageScreenModel().also { m -> waitFor("categories") { m.state.value.categories.isNotEmpty() } }
    }

    /**
     * first throws if the category is absent, so callers must wait for it to appear in the state.
     */
    private fun FeedManageScreenModel.category(name: String) = state.value.categories.first { it.name == name }

    @Test
    fun aCategoryWithASavedSearchShowsInTheFeedTab() {
        sources(FakeSource(42, "Fake"))
        val manage = manageModel()
        manage.addCategory("Anime news")
        waitFor("the new category") { manage.state.value.categories.any { it.name == "Anime news" } }
        // Source 42 is the registered FakeSource; "Mecha" is the saved search's name and "robot"
        // its query.
        manage.addSavedSearch(manage.category("Anime news").id, 42, "Mecha", "robot")
        // feedSearches is keyed by category id, and orEmpty covers a key that is not there yet.
        waitFor("the saved search") { manage.state.value.feedSearches[manage.category("Anime news").id].orEmpty().isNotEmpty() }

        // Voyager's screen model store outlives each test's app: drop a feed model an earlier test left.
        ScreenModelStore.onDispose(FeedTab)
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.settle()
        screen.click("Feed")
        screen.click("Anime news")
        assertTrue(screen.selected().toString(), "Anime news" in screen.selected())
        // The row title joins the source name and the search name with a middle dot.
        assertTrue(screen.texts().toString(), "Fake · Mecha" in screen.texts())
        assertTrue(screen.texts().toString(), "robot result" in screen.texts())
    }

    @Test
    fun categoriesAndFeedsKeepTheirOrder() {
        sources()
        val m = manageModel()
        m.addCategory("A")
        // The sizes count Global too: 2 after A is added, 3 after B.
        waitFor("A") { m.state.value.categories.size == 2 }
        m.addCategory("B")
        waitFor("B") { m.state.value.categories.size == 3 }
        assertEquals(listOf("Global", "A", "B"), m.state.value.categories.map { it.name })

        m.moveCategory(m.category("B"), up = true)
        // Moving up swaps B with the category before it; Global stays first.
        waitFor("B before A") { m.state.value.categories.map { it.name } == listOf("Global", "B", "A") }
        // The first category cannot move further up; the order stays as it is.
        m.moveCategory(m.category("Global"), up = true)
        // No state change signals an ignored move, so these waits cannot detect it; the sleep
        // between two looper drains gives a wrong move time to land before the order is checked.
        waitFor("the move") { true }
        Thread.sleep(300)
        waitFor("the move") { true }
        assertEquals(listOf("Global", "B", "A"), m.state.value.categories.map { it.name })

        val a = m.category("A").id
        // Source 1 is not registered here; saving a search still works without it.
        m.addSavedSearch(a, 1, "first", "one")
        waitFor("first") { m.state.value.feedSearches[a]?.size == 1 }
        m.addSavedSearch(a, 1, "second", "two")
        waitFor("second") { m.state.value.feedSearches[a]?.size == 2 }
        // Maps each of A's feed entries to its saved search's name through the savedSearch id, so
        // the list follows the order of the feeds.
        val names = { m.state.value.feedSearches[a]!!.map { f -> m.state.value.savedSearches.first { it.id == f.savedSearch }.name } }
        waitFor("saved searches") { m.state.value.savedSearches.size == 2 }
        assertEquals(listOf("first", "second"), names())
        // Moving the first feed down swaps it with the second.
        m.moveFeed(m.state.value.feedSearches[a]!!.first(), up = false)
        waitFor("second first") { names() == listOf("second", "first") }
    }

    @Test
    fun renamingAndDeletingCategories() {
        sources()
        val m = manageModel()
        // The padded name is stored trimmed, and Global is the only category.
        m.renameCategory(m.category("Global"), "  Everything ")
        waitFor("rename") { m.state.value.categories.map { it.name } == listOf("Everything") }

        val id = m.category("Everything").id
        // Source 7 is unknown here, yet the feed row is still stored.
        m.addFeed(id, 7, FeedSavedSearch.Type.POPULAR)
        waitFor("feed") { m.state.value.feedSearches[id]?.size == 1 }
        m.deleteCategory(m.category("Everything"))
        waitFor("delete") { m.state.value.categories.isEmpty() }
        // The category's entries go with it.
        val left = runBlocking {
            // The table is queried directly so that the removal is checked in storage and not only
            // in the model's state.
            Injekt.get<DatabaseHandler>().await { feed_saved_searchQueries.selectGlobalByCategory(id).executeAsList() }
        }
        assertEquals(emptyList<Any>(), left)
        // With no category left the feed seeds Global again.
        val feed = FeedScreenModel()
        waitFor("Global again") { feed.state.value.categories.map { it.name } == listOf("Global") }
    }

    @Test
    fun feedsOfFailingOrUnknownSourcesDoNotFailTheCategory() {
        // NoLatest fails only on latest updates; Down fails every list call.
        sources(FakeSource(1, "NoLatest", failLatest = true), FakeSource(2, "Down", failAll = true))
        val m = manageModel()
        val global = m.category("Global").id
        // One at a time, as a user adds them: each add runs on its own coroutine.
        listOf(1L to FeedSavedSearch.Type.LATEST_UPDATES, 2L to FeedSavedSearch.Type.POPULAR, 99L to FeedSavedSearch.Type.POPULAR)
            .forEachIndexed { i, (source, type) ->
                m.addFeed(global, source, type)
                // Waiting for count i+1 before the next add keeps the adds from overlapping, so
                // the feeds are stored in list order.
                waitFor("feed ${i + 1}") { m.state.value.feedSearches[global]?.size == i + 1 }
            }

        val feed = FeedScreenModel()
        // Three feeds were added but two items are expected, since source 99 is not registered.
        waitFor("items") { feed.state.value.items[global]?.size == 2 }
        val items = feed.state.value.items[global]!!
        // Latest updates that fail fall back to the popular list; a source that fails gives an
        // empty row; an unknown source's feed is left out.
        assertEquals(listOf("NoLatest", "Down"), items.map { it.source.name })
        assertEquals(listOf("NoLatest popular"), items[0].animeList.map { it.title })
        assertEquals(emptyList<String>(), items[1].animeList.map { it.title })
    }

    @Test
    fun blankNamesAndNonNumericSourcesAreRefused() {
        sources()
        val screen = ScreenDriver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.settle()
        screen.click("Feed")
        screen.click("Manage feed")
        screen.click("Add category")
        screen.type("Name", "   ")
        screen.click("OK")
        // OK is off for a blank name: the dialog stays and no category is added.
        assertTrue(screen.texts().toString(), "Add category" in screen.texts())
        screen.click("Cancel")
        // One tab (Global), then its page.
        assertEquals(listOf("Global", "Global", "0 feeds"), screen.texts().take(3))

        screen.click("Add saved search")
        // "abc" is not a number, so Save does nothing and the dialog stays, still showing the
        // typed name.
        screen.type("Source id", "abc")
        screen.type("Search name", "Mecha")
        screen.click("Save")
        assertTrue(screen.texts().toString(), "Add saved search" in screen.texts())
        assertTrue(screen.texts().toString(), screen.texts().any { "Mecha" in it })
        screen.click("Cancel")
        // After Cancel no feed has been added.
        assertTrue("0 feeds" in screen.texts())

        // A named category is added through the dialog's OK and gets its tab.
        screen.click("Add category")
        screen.type("Name", "Mecha")
        screen.click("OK")
        // Settles again so that the new tab is composed before the texts are read.
        screen.settle()
        // The tabs come first in the texts, so the first two are the tab titles in order.
        assertEquals(listOf("Global", "Mecha"), screen.texts().take(2))
    }
}
