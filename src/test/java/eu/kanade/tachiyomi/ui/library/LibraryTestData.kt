package eu.kanade.tachiyomi.ui.library

import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Rows put in the app's database (the one Injekt hands out) for the library tests. */
object LibraryTestData {
    private val db get() = Injekt.get<Database>()
    private val driver get() = Injekt.get<SqlDriver>()

    fun category(id: Long, name: String, sort: Long) {
        driver.execute(null, "INSERT INTO categories(_id, name, sort) VALUES (?, ?, ?)", 3) {
            bindLong(0, id)
            bindString(1, name)
            bindLong(2, sort)
        }
    }

    /** An anime titled [title]; with [categories] it is listed in each of them. */
    fun anime(title: String, favorite: Boolean = true, dateAdded: Long = 0L, categories: List<Long> = emptyList()): Long {
        val url = "/$title"
        db.animesQueries.insertAnime(
            1L, url, null, null, null, null, title, 0L, null, favorite, null, null, true, 0L, 0L, 0L,
            dateAdded, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L, null, null, null,
        )
        val id = db.animesQueries.getIdByUrlAndSource(1L, url).executeAsOne()
        categories.forEach { category ->
            driver.execute(null, "INSERT INTO animes_categories(anime_id, category_id) VALUES (?, ?)", 2) {
                bindLong(0, id)
                bindLong(1, category)
            }
        }
        return id
    }
}
