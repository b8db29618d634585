/*
 * Tests how LibraryScreenModel groups, searches, sorts and selects over rows seeded with
 * LibraryTestData. Each model made through model() is kept in a list and disposed after the test.
 * awaitState drains the main looper and polls until the state has finished loading and matches a
 * condition. Assertions then compare titles per category group in the order the state holds them.
 */
package eu.kanade.tachiyomi.ui.library

import android.os.Looper
import cafe.adriel.voyager.core.model.ScreenModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibrarySort

/** How the library groups, narrows and orders the favourite anime. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreenModelTest {
    /**
     * Every model built for a test, so that dispose can release them all.
     */
    private val models = ArrayList<ScreenModel>()

    @After
    fun dispose() = models.forEach { it.onDispose() }

    private fun model() = LibraryScreenModel().also { models += it }

    /** Runs the main looper until [check] holds for the model's state (at most about five seconds). */
    private fun LibraryScreenModel.awaitState(check: (LibraryScreenModel.State) -> Boolean): LibraryScreenModel.State {
        // 500 rounds with at least 10 ms of sleep each give the roughly five seconds the doc
        // names.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // A loading state is passed over even if it would match.
            if (!state.value.isLoading && check(state.value)) return state.value
            Thread.sleep(10)
        }
        throw AssertionError("state never matched: ${state.value}")
    }

    /**
     * associate keeps one entry per name, so two groups with the same category name would collapse
     * into the last.
     */
    private fun LibraryScreenModel.State.titles() =
        groups.associate { it.category.name to it.items.map { item -> item.anime.title } }

    @Test
    fun animeAreGroupedUnderTheirCategoriesInStoredOrder() {
        // The third argument is the sort position: Watching 1, Later 2, Empty 3, so Watching comes
        // before Later although its id is larger.
        LibraryTestData.category(5, "Later", 2)
        LibraryTestData.category(7, "Watching", 1)
        LibraryTestData.category(9, "Empty", 3)
        LibraryTestData.anime("Akira", categories = listOf(7, 5))
        LibraryTestData.anime("Trigun", categories = listOf(5))
        // Listed under a category id no categories row holds: it goes under the default category.
        LibraryTestData.anime("Monster", categories = listOf(42))

        // Three groups, not four: Empty has no anime and is left out, and the default group holds
        // Monster.
        val state = model().awaitState { it.groups.size == 3 }

        // The default group comes first, and Akira appears under both of its categories.
        assertEquals(
            listOf("" to listOf("Monster"), "Watching" to listOf("Akira"), "Later" to listOf("Akira", "Trigun")),
            state.groups.map { it.category.name to it.items.map { item -> item.anime.title } },
        )
        assertEquals(Category(0L, ""), state.groups.first().category)
    }

    @Test
    fun withEveryAnimeInACategoryThereIsNoDefaultPage() {
        LibraryTestData.category(1, "Watching", 1)
        LibraryTestData.anime("Akira", categories = listOf(1))

        val state = model().awaitState { it.groups.isNotEmpty() }

        // No anime lacks a category, so no default group appears.
        assertEquals(mapOf("Watching" to listOf("Akira")), state.titles())
    }

    @Test
    fun searchKeepsTitlesHoldingTheQueryIgnoringCaseAndClearingItBringsAllBack() {
        LibraryTestData.anime("Cowboy Bebop")
        LibraryTestData.anime("Space Dandy")
        LibraryTestData.anime("Bebop Remix")
        val model = model()
        model.awaitState { it.itemsOn(0).size == 3 }

        // The query is padded and upper case, yet it matches both Bebop titles, which come back in
        // alphabetical order.
        model.search("  BEBOP ")
        assertEquals(
            listOf("Bebop Remix", "Cowboy Bebop"),
            model.awaitState { it.itemsOn(0).size == 2 }.itemsOn(0).map { it.anime.title },
        )

        model.search(null)
        assertEquals(3, model.awaitState { it.itemsOn(0).size == 3 }.itemsOn(0).size)
    }

    @Test
    fun eachCategoryIsSortedItsOwnWayAndASortSetFromTheDialogReordersIt() {
        LibraryTestData.category(1, "Watching", 1)
        // The dates make the date order differ from the name order: Watching by name is alpha,
        // Beta, Gamma, and by date descending alpha 3, Gamma 2, Beta 1.
        LibraryTestData.anime("Beta", dateAdded = 1L, categories = listOf(1))
        LibraryTestData.anime("alpha", dateAdded = 3L, categories = listOf(1))
        LibraryTestData.anime("Gamma", dateAdded = 2L, categories = listOf(1))
        LibraryTestData.anime("Zed", dateAdded = 1L)
        LibraryTestData.anime("Omega", dateAdded = 2L)
        val model = model()
        // Alphabetical and ascending until set otherwise, ignoring case.
        assertEquals(
            mapOf("" to listOf("Omega", "Zed"), "Watching" to listOf("alpha", "Beta", "Gamma")),
            model.awaitState { it.groups.size == 2 }.titles(),
        )

        val watching = model.state.value.groups[1].category
        // The sort is set for Watching only; the default group keeps Omega, Zed.
        LibrarySettingsScreenModel(watching, {}).setSort(watching, LibrarySort.Type.DateAdded, LibrarySort.Direction.Descending)

        assertEquals(
            mapOf("" to listOf("Omega", "Zed"), "Watching" to listOf("alpha", "Gamma", "Beta")),
            model.awaitState { it.groups[1].items.first().anime.title == "alpha" && it.groups[1].items[1].anime.title == "Gamma" }.titles(),
        )
    }

    @Test
    fun longPressedRangeAndInvertedSelectionFollowThePageOrder() {
        listOf("A", "B", "C", "D").forEach { LibraryTestData.anime(it) }
        val model = model()
        val items = model.awaitState { it.itemsOn(0).size == 4 }.itemsOn(0)

        model.toggleSelection(items[0])
        // The range from A to C takes in B as well, in page order.
        model.toggleRangeSelection(items[2])
        assertEquals(listOf("A", "B", "C"), model.state.value.selection.map { it.anime.title })

        // Inverting page 0 selects every item that was not selected: D.
        model.invertSelection(0)
        assertEquals(listOf("D"), model.state.value.selection.map { it.anime.title })

        // Toggling a selected item deselects it, leaving nothing selected.
        model.toggleSelection(items[3])
        assertEquals(emptyList<String>(), model.state.value.selection.map { it.anime.title })
    }
}
