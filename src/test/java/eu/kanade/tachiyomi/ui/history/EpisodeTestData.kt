package eu.kanade.tachiyomi.ui.history

import app.cash.sqldelight.db.SqlDriver
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Episodes and history rows put in the app's database (the one Injekt hands out). */
object EpisodeTestData {
    private val db get() = Injekt.get<Database>()
    private val driver get() = Injekt.get<SqlDriver>()

    /** An episode of [animeId] numbered [number], fetched at [fetched] and uploaded at [uploaded]; its id. */
    fun episode(
        animeId: Long,
        number: Int,
        fetched: Long,
        uploaded: Long = fetched,
        name: String = "Episode $number",
        seen: Boolean = false,
    ): Long {
        val url = "/episode/$animeId/$number"
        db.episodesQueries.insertEpisode(
            animeId, url, name, null, seen, false, false, 0L, 0L,
            number.toDouble(), number.toLong(), fetched, uploaded, 0L,
        )
        return db.episodesQueries.getEpisodeByUrlAndAnimeId(url, animeId).executeAsOne()._id
    }

    /** Records that [episodeId] was last seen at [seenAt]. */
    fun seen(episodeId: Long, seenAt: Long) {
        driver.execute(null, "INSERT INTO history(episode_id, last_seen, time_watch) VALUES (?, ?, ?)", 3) {
            bindLong(0, episodeId)
            bindLong(1, seenAt)
            bindLong(2, 60_000L)
        }
    }
}
