/*
 * Collects the favourite anime with their episodes and category links, the categories and the
 * default shared preferences into a Backup, then protobuf-encodes it and gzips it to a document
 * uri. backup() reads through the generated queries and also through one raw SQL query on the
 * driver. createBackup() trims the result with BackupOptions, refuses an empty library and writes
 * the file. Each anime's row id is used only while building, to find its episodes and categories,
 * and is never written to the file.
 */
package eu.kanade.tachiyomi.data.backup.create

import android.content.Context
import android.net.Uri
import android.preference.PreferenceManager
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.data.backup.full.models.Backup
import eu.kanade.tachiyomi.data.backup.full.models.BackupAnime
import eu.kanade.tachiyomi.data.backup.full.models.BackupCategory
import eu.kanade.tachiyomi.data.backup.full.models.BackupEpisode
import eu.kanade.tachiyomi.data.backup.full.models.BackupPreference
import eu.kanade.tachiyomi.data.backup.full.models.BooleanPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.FloatPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.IntPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.LongPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.PreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.StringPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.StringSetPreferenceValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.GZIPOutputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf
import tachiyomi.data.Database
import tachiyomi.data.StringListColumnAdapter
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Writes the library (favourite anime with their episodes and categories) and the app's settings
 * to a file as gzipped protobuf, the form [eu.kanade.tachiyomi.data.backup.restore.BackupRestorer]
 * reads back.
 */
class BackupCreator(
    private val context: Context,
    private val database: Database = Injekt.get(),
    private val driver: SqlDriver = Injekt.get(),
) {

    /** Builds the backup of what the database and settings hold now. */
    fun backup(): Backup {
        // The category with _id 0 is never written to the file.
        val categories = database.categoriesQueries.getCategories().executeAsList()
            .filter { it._id != 0L }
        // An anime's categories are stored by their sort value, the same number written as
        // BackupCategory.order, and the restorer links them back through it. For example, an anime
        // in the category with sort 2 gets categories [2].
        val anime = favourites().map { (id, anime) ->
            anime.copy(
                episodes = episodes(id),
                categories = database.categoriesQueries.getCategoriesByAnimeId(id).executeAsList().map { it.sort },
            )
        }
        return Backup(
            backupAnime = anime,
            backupCategories = categories.map { BackupCategory(it.name, it.sort) },
            backupPreferences = preferences(),
        )
    }

    /**
     * Writes the backup, with what [options] keeps, to [uri]; fails when the library is empty or
     * the file can't be written.
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun createBackup(uri: Uri, options: BackupOptions = BackupOptions()): Backup {
        // The options only clear fields inside each anime, so the emptiness check below still sees
        // every favourite.
        val backup = options.applyTo(backup())
        // An empty library throws IllegalStateException here, before anything is written to uri.
        check(backup.backupAnime.isNotEmpty()) { "No library entries to back up" }
        val bytes = ProtoBuf.encodeToByteArray(Backup.serializer(), backup)
        // Mode "wt" truncates the target, so a shorter backup leaves no bytes of an older, longer
        // file behind. A null stream from the resolver becomes an IllegalStateException.
        val stream = checkNotNull(context.contentResolver.openOutputStream(uri, "wt")) { "Can't write $uri" }
        // Closing the gzip stream writes its trailer and also closes the resolver's stream, so the
        // file is complete only once use returns.
        GZIPOutputStream(stream).use { it.write(bytes) }
        return backup
    }

    /**
     * The cursor's column indexes below follow the SELECT list, so the two must change together.
     * Rows come in _id order, and the one parameter binds favorite to true.
     */
    private fun favourites(): List<Pair<Long, BackupAnime>> = driver.executeQuery(
        null,
        "SELECT _id, source, url, artist, author, description, genre, title, status, thumbnail_url, " +
            "date_added, episode_flags FROM animes WHERE favorite = ? ORDER BY _id",
        { cursor ->
            val rows = ArrayList<Pair<Long, BackupAnime>>()
            while (cursor.next().value) {
                // Each column read with !! throws on a null value. Genre is stored as one text, is
                // split by StringListColumnAdapter, and becomes an empty list when null.
                rows += cursor.getLong(0)!! to BackupAnime(
                    source = cursor.getLong(1)!!,
                    url = cursor.getString(2)!!,
                    artist = cursor.getString(3),
                    author = cursor.getString(4),
                    description = cursor.getString(5),
                    genre = cursor.getString(6)?.let(StringListColumnAdapter::decode).orEmpty(),
                    title = cursor.getString(7)!!,
                    status = cursor.getLong(8)!!,
                    thumbnailUrl = cursor.getString(9),
                    dateAdded = cursor.getLong(10)!!,
                    episodeFlags = cursor.getLong(11)!!,
                )
            }
            QueryResult.Value(rows)
        },
        1,
    ) { bindBoolean(0, true) }.value

    /**
     * Every episode row of the anime is copied, watched or not, together with its progress in
     * seconds.
     */
    private fun episodes(animeId: Long): List<BackupEpisode> =
        database.episodesQueries.getEpisodesByAnimeId(animeId).executeAsList().map {
            BackupEpisode(
                url = it.url,
                name = it.name,
                scanlator = it.scanlator,
                seen = it.seen,
                bookmark = it.bookmark,
                lastSecondSeen = it.last_second_seen,
                totalSeconds = it.total_seconds,
                episodeNumber = it.episode_number,
                sourceOrder = it.source_order,
                dateFetch = it.date_fetch,
                dateUpload = it.date_upload,
                fillermark = it.fillermark,
            )
        }

    /**
     * Values of any type not matched below, null included, are dropped, and the elements of a set
     * are turned into strings.
     */
    private fun preferences(): List<BackupPreference> =
        PreferenceManager.getDefaultSharedPreferences(context).all.mapNotNull { (key, value) ->
            val stored: PreferenceValue = when (value) {
                is Int -> IntPreferenceValue(value)
                is Long -> LongPreferenceValue(value)
                is Float -> FloatPreferenceValue(value)
                is String -> StringPreferenceValue(value)
                is Boolean -> BooleanPreferenceValue(value)
                is Set<*> -> StringSetPreferenceValue(value.map { it.toString() }.toSet())
                else -> return@mapNotNull null
            }
            BackupPreference(key, stored)
        }

    companion object {
        /** A file name for a backup made now, e.g. app.anizen_2024-05-01_13-45.tachibk. */
        fun filename(context: Context): String {
            // Locale.ENGLISH keeps the digits ASCII whatever the device's locale. The time is
            // local and to the minute, so two backups made in the same minute get the same name.
            val date = SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.ENGLISH).format(Date())
            return "${context.packageName}_$date.tachibk"
        }
    }
}
