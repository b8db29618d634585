/*
 * Tests how the storage screen sizes each library anime's downloads and covers and adds them to a
 * total. The first two tests fill the app's own database and files directory, open the screen from
 * the More tab, and read its texts. The third builds a StorageScreenModel over a temporary
 * database and folder and polls its state, first for all categories and then for one. Titles are
 * stored under source 0, and the files are filled with zero bytes, so only their sizes matter.
 */
package eu.kanade.tachiyomi.ui.storage

import android.app.Application
import app.anizen.ScreenDriver
import eu.kanade.presentation.more.storage.StorageScreenState
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import tachiyomi.data.Database
import tachiyomi.data.DatabaseOpener
import tachiyomi.data.category.CategoryRepositoryImpl
import tachiyomi.domain.anime.interactor.GetLibraryAnime
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.download.service.DownloadPreferences
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StorageScreenTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Set by openFromMoreTab so close can destroy the activity; it stays null in the model test.
     */
    private var controller: ActivityController<MainActivity>? = null

    // Closing the activity closes its composition, which would go on watching state otherwise.
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Starts the app and opens the storage screen from the More tab. */
    private fun openFromMoreTab(fill: (Database, File) -> Unit): ScreenDriver {
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        // Rows and files are written after the activity starts but before the storage screen
        // opens, so the screen reads them when it opens.
        fill(Injekt.get(), Injekt.get<Application>().filesDir)
        return ScreenDriver(started.get()).also {
            it.settle()
            it.click("More")
            it.click("Data and storage")
        }
    }

    @Test
    fun moreTabShowsEachLibraryAnimesFilesAndTheirTotal() {
        val screen = openFromMoreTab { database, filesDir ->
            val bebop = database.anime("Cowboy Bebop")
            files(filesDir, "downloads/Local source/Cowboy Bebop/Episode 1", 100, 200)
            files(filesDir, "downloads/Local source/Cowboy Bebop/Episode 2", 300)
            // Covers sit under the anime's id, not its title, and count with its downloads: 100 +
            // 200 + 300 + 50 = 650 bytes.
            files(filesDir, "covers/$bebop", 50)
            database.anime("Trigun")
            files(filesDir, "downloads/Local source/Trigun", 120)
            // Not in the library: its files are not counted.
            database.anime("Akira", favorite = false)
            files(filesDir, "downloads/Local source/Akira", 400)
        }
        // The total 770 B is Bebop's 650 plus Trigun's 120, with Akira's 400 left out; the larger
        // title comes first.
        assertEquals(
            listOf("770 B", "All", "Default", "Cowboy Bebop 650 B", "Trigun 120 B"),
            screen.texts().after("Storage usage", 5),
        )
    }

    @Test
    fun libraryWithoutFilesShowsZeroAndTheEmptyNote() {
        val screen = openFromMoreTab { database, filesDir ->
            // Its directory is there, but holds nothing.
            database.anime("Trigun")
            File(filesDir, "downloads/Local source/Trigun").mkdirs()
        }
        // A folder that exists but is empty counts as 0 B, and the list shows the empty note.
        assertEquals(listOf("0 B", "All", "Default", "No downloads"), screen.texts().after("Storage usage", 4))
    }

    @Test
    fun categoryFilterKeepsOnlyItsAnimeAndTheirTotal() {
        // Uses its own database and files folder, apart from the app's, so the model sees only
        // what this test writes.
        val opener = DatabaseOpener.open(tmp.newFolder("db"))
        val database = opener.database
        val filesDir = tmp.newFolder("files")
        val inCategory = database.anime("Planetes")
        database.categoriesQueries.insert("Space", 0L)
        // Space is the only category row, so single picks its id.
        val space = database.categoriesQueries.getCategories().executeAsList().single()._id
        opener.driver.execute(null, "INSERT INTO animes_categories(anime_id, category_id) VALUES (?, ?)", 2) {
            bindLong(0, inCategory)
            bindLong(1, space)
        }
        files(filesDir, "downloads/Local source/Planetes", 300)
        // Trigun has a 500-byte cover but no downloads and no category.
        files(filesDir, "covers/${database.anime("Trigun")}", 500)

        // Downloads are read from the folder the download settings name.
        Injekt.get<DownloadPreferences>().downloadsDirectory().set(File(filesDir, "downloads").path)
        val model = StorageScreenModel(filesDir, GetLibraryAnime(opener.handler), GetCategories(CategoryRepositoryImpl(opener.handler)))
        val all = model.loaded { it.selectedCategory == null }
        // The list starts with a category of id 0 and an empty name, ahead of Space.
        assertEquals(listOf(Category(0L, ""), Category(space, "Space")), all.categories)
        // Items are ordered by size, largest first: Trigun's 500-byte cover comes before
        // Planetes's 300 bytes of downloads, for a total of 800.
        assertEquals(listOf("Trigun" to 500L, "Planetes" to 300L), all.items.map { it.title to it.size })
        assertEquals(800L, all.totalSize)

        model.setSelectedCategory(Category(space, "Space"))
        // Waits for a state with a category selected, so the unfiltered state from before is not
        // taken as the answer.
        val filtered = model.loaded { it.selectedCategory != null }
        assertEquals(listOf("Planetes"), filtered.items.map { it.title })
        assertEquals(300L, filtered.totalSize)
    }

    private fun StorageScreenModel.loaded(accept: (StorageScreenState.Success) -> Boolean): StorageScreenState.Success {
        repeat(500) {
            (state.value as? StorageScreenState.Success)?.takeIf(accept)?.let { return it }
            Thread.sleep(10)
        }
        error("The sizes never came")
    }

    /** The [count] texts after the first one equal to [label]. */
    private fun List<String>.after(label: String, count: Int) = drop(indexOf(label) + 1).take(count)

    /** Writes one file of each of [sizes] bytes into [path] under [filesDir]. */
    private fun files(filesDir: File, path: String, vararg sizes: Int) {
        // The directory is created even when no sizes are given.
        val dir = File(filesDir, path).apply { mkdirs() }
        // Files are named file0, file1 and so on, and each is as long as its given size.
        sizes.forEachIndexed { i, size -> File(dir, "file$i").writeBytes(ByteArray(size)) }
    }

    /**
     * Inserts under source 0 with no genres; the favorite flag decides whether the title is in the
     * library.
     */
    private fun Database.anime(title: String, favorite: Boolean = true): Long {
        val url = "/anime/${title.lowercase().replace(' ', '-')}"
        animesQueries.insertAnime(
            0L, url, null, null, null, null, title, 0L, null, favorite, null, null, true, 0L, 0L, 0L,
            0L, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        return animesQueries.getIdByUrlAndSource(0L, url).executeAsOne()
    }
}
