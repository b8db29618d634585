/*
 * Reads the library view once or as a flow, turning each row into a LibraryAnime with a mapper
 * that picks columns by position. An anime in two categories appears as two rows.
 */
package tachiyomi.domain.anime.interactor

import kotlin.jvm.functions.FunctionN
import kotlinx.coroutines.flow.Flow
import tachiyomi.data.DatabaseHandler
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.library.model.LibraryAnime
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The favourite anime, one entry per category each is in, read from the libraryView. */
class GetLibraryAnime(
    private val handler: DatabaseHandler = Injekt.get(),
) {

    suspend fun await(): List<LibraryAnime> = handler.await {
        libraryViewQueries.queryLibrary(LibraryAnimeMapper).executeAsList()
    }

    fun subscribe(): Flow<List<LibraryAnime>> = handler.subscribeToList {
        libraryViewQueries.queryLibrary(LibraryAnimeMapper)
    }

    /** One libraryView row, its 36 columns in the view's order, as a [LibraryAnime]. */
    private object LibraryAnimeMapper : FunctionN<LibraryAnime> {
        /**
         * queryLibrary hands the mapper every column as one argument, so this must equal the
         * view's column count.
         */
        override val arity: Int = 36

        /**
         * The casts are unchecked and go by index: if the view's column order changes, these read
         * the wrong fields or throw. For example, the title is column 7 and the category is column
         * 35. seenCount accepts any Number and widens it to Long.
         */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(vararg args: Any?): LibraryAnime = LibraryAnime(
            anime = Anime(
                id = args[0] as Long,
                source = args[1] as Long,
                favorite = args[10] as Boolean,
                url = args[2] as String,
                title = args[7] as String,
                author = args[4] as String?,
                genre = args[6] as List<String>?,
                status = args[8] as Long,
                thumbnailUrl = args[9] as String?,
            ),
            seenCount = (args[29] as Number).toLong(),
            category = args[35] as Long,
            totalEpisodes = args[28] as Long,
            latestUpload = args[30] as Long,
            lastSeen = args[32] as Long,
            dateAdded = args[17] as Long,
        )
    }
}
