/*
 * Checks the category interactors against the database that Injekt hands out under Robolectric.
 * The @Before hook touches the application and then fetches the create and read interactors. The
 * helpers read the stored categories back in the order GetCategories returns them. Each test seeds
 * its own rows and checks both the Result each call returns and the names left behind.
 */
package eu.kanade.tachiyomi.ui.category

import eu.kanade.tachiyomi.ui.library.LibraryTestData
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tachiyomi.data.Database
import tachiyomi.domain.category.interactor.CreateCategoryWithName
import tachiyomi.domain.category.interactor.CreateCategoryWithName.Result
import tachiyomi.domain.category.interactor.DeleteCategory
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.interactor.RenameCategory
import tachiyomi.domain.category.interactor.ReorderCategory
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The category screen's rules, through the app's registrations on its own database. */
@RunWith(RobolectricTestRunner::class)
class CategoryRulesTest {
    private lateinit var create: CreateCategoryWithName
    private lateinit var getCategories: GetCategories

    @Before
    fun start() {
        // The application is touched first so that the Injekt lookups below run against the app's
        // registrations.
        RuntimeEnvironment.getApplication()
        create = Injekt.get()
        getCategories = Injekt.get()
    }

    private fun names() = runBlocking { getCategories.await().map { it.name } }
    /**
     * first throws if no category has exactly this name; the match is case-sensitive, so
     * named("drama") only finds the category after its rename to lower case.
     */
    private fun named(name: String) = runBlocking { getCategories.await().first { it.name == name } }

    @Test
    fun namesAreTrimmedAndBlankOrTakenNamesRefused() = runBlocking {
        // "  Action " is stored trimmed as "Action"; the later "action" is refused as taken, so
        // the taken-name check ignores case.
        assertEquals(Result.Success, create.await("  Action "))
        assertEquals(Result.NameEmpty, create.await("   "))
        assertEquals(Result.NameExists, create.await("action"))
        assertEquals(Result.Success, create.await("Drama"))

        val rename = Injekt.get<RenameCategory>()
        // "ACTION" collides with "Action" whatever the case; renaming Drama to "drama" succeeds,
        // so a category's own name in another case does not count as taken.
        assertEquals(Result.NameExists, rename.await(named("Drama"), "ACTION"))
        assertEquals(Result.Success, rename.await(named("Drama"), "drama"))
        assertEquals(Result.NameEmpty, rename.await(named("drama"), ""))
        // The refused calls changed nothing: only the trimmed create and the case-only rename are
        // stored.
        assertEquals(listOf("Action", "drama"), names())
    }

    @Test
    fun reorderMovesOnePlaceAndDeleteClosesTheGap() = runBlocking {
        listOf("A", "B", "C").forEach { create.await(it) }
        val reorder = Injekt.get<ReorderCategory>()
        // Moving up swaps C with the category just before it, so C ends up between A and B.
        reorder.await(named("C"), up = true)
        assertEquals(listOf("A", "C", "B"), names())
        // A is already first and B already last, so neither move changes anything and the order
        // stays A, C, B.
        reorder.await(named("A"), up = true)
        reorder.await(named("B"), up = false)
        assertEquals(listOf("A", "C", "B"), names())

        val c = named("C")
        // The anime is linked to C, so deleting C must also remove that link row.
        val anime = LibraryTestData.anime("Show", categories = listOf(c.id))
        Injekt.get<DeleteCategory>().await(c.id)
        assertEquals(listOf("A", "B"), names())
        // The raw rows are read so that the sort column itself is checked, not only the name order
        // that names() gives.
        val db = Injekt.get<Database>()
        // The anime's link to it goes too, which leaves the anime in the default category.
        val links = Injekt.get<SqlDriver>().executeQuery(
            null,
            "SELECT COUNT(*) FROM animes_categories WHERE anime_id = ?",
            { cursor -> cursor.next(); QueryResult.Value(cursor.getLong(0)) },
            1,
        ) { bindLong(0, anime) }.value
        assertEquals(0L, links)
        // The order has no gap left.
        assertEquals(listOf(0L, 1L), db.categoriesQueries.getCategories().executeAsList().map { it.sort })
    }
}
