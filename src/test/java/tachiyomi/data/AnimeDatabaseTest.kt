/*
 * Exercises the generated database queries on a fresh file that DatabaseOpener opens in a per-test
 * temporary folder, without Robolectric. insertAnime and insertEpisode fill the wide insert
 * statements with fixed values, except for the fields a test varies. The tests read rows back
 * through single-table queries, the library and updates views, the merged-entry queries and the
 * feed categories. Rows in the merged and feed_categories tables are written with raw SQL through
 * the opened driver.
 */
package tachiyomi.data

import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import kotlin.jvm.functions.FunctionN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class AnimeDatabaseTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Lazy, because the rule creates the folder after the test instance is constructed but before
     * the test body runs, so the database is opened only once the folder exists.
     */
    private val opened by lazy { DatabaseOpener.open(tmp.root) }
    private val db by lazy { opened.database }

    /**
     * Every anime uses source 1, so the url alone tells rows apart. Each gets the genres Action
     * and Drama and the ONLY_FETCH_ONCE strategy. The new row's id is read back by url and source.
     */
    private fun insertAnime(url: String, favorite: Boolean, dateAdded: Long = 0L): Long {
        db.animesQueries.insertAnime(
            1L, url, null, null, null, listOf("Action", "Drama"), "Title $url", 0L, null, favorite,
            null, null, true, 0L, 0L, 0L, dateAdded, AnimeUpdateStrategy.ONLY_FETCH_ONCE, 0L, 0L,
            null, null, null,
        )
        // executeAsOne throws unless exactly one row matches, so reusing a url within one test
        // would fail here.
        return db.animesQueries.getIdByUrlAndSource(1L, url).executeAsOne()
    }

    /**
     * Fetch and upload times default to 0. Every other column is fixed, including episode number
     * 1.0.
     */
    private fun insertEpisode(animeId: Long, url: String, dateFetch: Long = 0L, dateUpload: Long = 0L) {
        db.episodesQueries.insertEpisode(
            animeId, url, "Episode $url", null, false, false, false, 0L, 0L, 1.0, 0L, dateFetch,
            dateUpload, 0L,
        )
    }

    @Test
    fun animeAndEpisodesReadBackByIdAndByUrlAndSource() {
        val first = insertAnime("/a", favorite = true)
        val second = insertAnime("/b", favorite = false)
        insertEpisode(first, "/a/1")
        insertEpisode(first, "/a/2")
        insertEpisode(second, "/b/1")

        // ::Animes maps the columns into the generated row class. The genre comes back as a list
        // and update_strategy comes back as the enum.
        val byId = db.animesQueries.getAnimeById(second, ::Animes).executeAsOne()
        assertEquals("/b", byId.url)
        assertEquals(listOf("Action", "Drama"), byId.genre)
        assertEquals(AnimeUpdateStrategy.ONLY_FETCH_ONCE, byId.update_strategy)
        val byUrl = db.animesQueries.getAnimeByUrlAndSource("/a", 1L, ::Animes).executeAsOne()
        assertEquals(first, byUrl._id)
        // The result holds only the first anime's episodes, in insertion order.
        assertEquals(
            listOf("/a/1", "/a/2"),
            db.episodesQueries.getEpisodesByAnimeId(first).executeAsList().map { it.url },
        )
        // An id no row holds gives nothing rather than a wrong row.
        assertNull(db.animesQueries.getAnimeById(second + 100, ::Animes).executeAsOneOrNull())
    }

    @Test
    fun libraryViewListsFavouritesAndUpdatesViewListsTheirNewEpisodes() {
        // A dateAdded of 1000 splits the episodes: /fav/old, fetched at 500, comes before it, and
        // /fav/new, fetched at 2000, comes after it.
        val favourite = insertAnime("/fav", favorite = true, dateAdded = 1_000L)
        val other = insertAnime("/other", favorite = false)
        insertEpisode(favourite, "/fav/old", dateFetch = 500L, dateUpload = 500L)
        insertEpisode(favourite, "/fav/new", dateFetch = 2_000L, dateUpload = 2_000L)
        insertEpisode(other, "/other/1", dateFetch = 2_000L, dateUpload = 2_000L)

        // queryLibrary's mapper takes 36 columns, so it is given as a FunctionN that joins columns
        // 7 and 28. The assertion pins their values as the title and 2.
        val titles = db.libraryViewQueries.queryLibrary(
            object : FunctionN<String> {
                override val arity = 36
                override fun invoke(vararg args: Any?) = "${args[7]}:${args[28]}"
            },
        ).executeAsList()
        // Only the favourite is listed; the other anime is left out.
        assertEquals(listOf("Title /fav:2"), titles)

        // A cutoff of 0 lets every upload through. /fav/old is dropped because it was fetched
        // before the anime was added, and /other/1 is dropped because its anime is not in the
        // library.
        val updates = db.updatesViewQueries.getRecentUpdates(0L) { animeId, _, _, episodeName, _, _, _, _, _, _, _, _, _, _, _, _ ->
            "$animeId $episodeName"
        }.executeAsList()
        assertEquals(listOf("$favourite Episode /fav/new"), updates)
    }

    @Test
    fun mergedEntryJoinsTwoAnime() {
        // Three favourites: one target entry and two members that will point at it.
        val target = insertAnime("/merged", favorite = true)
        val first = insertAnime("/one", favorite = true)
        val second = insertAnime("/two", favorite = true)
        insertEpisode(first, "/one/1")
        insertEpisode(second, "/two/1")
        for ((id, url) in listOf(first to "/one", second to "/two")) {
            // Each merged row is inserted with four bound parameters, indexed from 0. The other
            // values are fixed in the statement.
            opened.driver.execute(
                null,
                "INSERT INTO merged(info_anime, get_episode_updates, episode_sort_mode, episode_priority, " +
                    "download_episodes, merge_id, merge_url, anime_id, anime_url, anime_source) " +
                    "VALUES (?, 1, 0, 0, 1, ?, '/merged', ?, ?, 1)",
                4,
            ) {
                // Only the /one link is marked as the info anime, as the check below confirms.
                bindBoolean(0, id == first)
                bindLong(1, target)
                bindLong(2, id)
                bindString(3, url)
            }
        }

        val animes = db.mergedQueries.selectMergedAnimesById(target, ::Animes).executeAsList()
        assertEquals(setOf("/one", "/two"), animes.map { it.url }.toSet())
        val links = db.mergedQueries.selectByMergeId(target, ::Merged).executeAsList()
        assertEquals(listOf(first), links.filter { it.info_anime }.map { it.anime_id })
        // The second argument is 0, and the mapper keeps only the third column, the url.
        val episodes = db.episodesQueries.getMergedEpisodesByAnimeId(target, 0L) { _, _, url, _, _, _, _, _, _, _, _, _, _, _, _, _, _ -> url }
            .executeAsList()
        assertEquals(setOf("/one/1", "/two/1"), episodes.toSet())
    }

    @Test
    fun feedCategoriesListInSortOrder() {
        // Inserted out of sort order, so the result shows that selectAll orders by sort, not by
        // insertion.
        for ((name, sort) in listOf("Later" to 2L, "First" to 0L, "Middle" to 1L)) {
            opened.driver.execute(null, "INSERT INTO feed_categories(name, sort) VALUES (?, ?)", 2) {
                bindString(0, name)
                bindLong(1, sort)
            }
        }
        assertEquals(
            listOf("First", "Middle", "Later"),
            db.feed_categoriesQueries.selectAll().executeAsList().map { it.name },
        )
        // Row ids follow insertion order starting at 1, so id 2 is First, the second row inserted.
        assertEquals("First", db.feed_categoriesQueries.selectById(2L).executeAsOne().name)
    }
}
