package eu.kanade.tachiyomi.ui.browse.migration.search

import app.cash.sqldelight.db.SqlDriver
import cafe.adriel.voyager.core.model.screenModelScope
import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SearchScreenModel
import kotlinx.coroutines.flow.update
import tachiyomi.core.common.util.lang.launchIO
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.interactor.GetAnime
import tachiyomi.domain.anime.interactor.SetAnimeFavorite
import tachiyomi.domain.anime.model.Anime
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The search for a library anime's entry on the sources (its title, to begin with), and the move
 * to the entry picked: it joins the library in the old one's categories, with the episodes the old
 * one had seen marked seen (by episode number, where it has them stored), and the old one leaves.
 */
class MigrateSearchScreenModel(
    val animeId: Long,
    private val getAnime: GetAnime = Injekt.get(),
    private val setAnimeFavorite: SetAnimeFavorite = Injekt.get(),
    private val handler: DatabaseHandler = Injekt.get(),
    private val driver: SqlDriver = Injekt.get(),
) : SearchScreenModel() {

    init {
        screenModelScope.launchIO {
            val anime = getAnime.await(animeId) ?: return@launchIO
            mutableState.update { it.copy(fromSourceId = anime.source, searchQuery = anime.title) }
            search()
        }
    }

    /** Moves the anime to [newAnime] (a stored entry); nothing happens when it is the anime itself. */
    suspend fun migrateAnime(newAnime: Anime) {
        if (newAnime.id == animeId) return
        handler.await(inTransaction = true) {
            driver.execute(null, "DELETE FROM animes_categories WHERE anime_id = ?", 1) {
                bindLong(0, newAnime.id)
            }
            driver.execute(
                null,
                "INSERT INTO animes_categories(anime_id, category_id) SELECT ?, category_id FROM animes_categories WHERE anime_id = ?",
                2,
            ) {
                bindLong(0, newAnime.id)
                bindLong(1, animeId)
            }
            driver.execute(
                null,
                "UPDATE episodes SET seen = 1 WHERE anime_id = ? AND episode_number IN " +
                    "(SELECT episode_number FROM episodes WHERE anime_id = ? AND seen = 1)",
                2,
            ) {
                bindLong(0, newAnime.id)
                bindLong(1, animeId)
            }
        }
        setAnimeFavorite.await(newAnime.id, true)
        setAnimeFavorite.await(animeId, false)
    }
}
