/*
 * Reads a gzipped protobuf backup from a document uri and merges it into the database and the
 * default shared preferences. restore() trims the backup with BackupOptions. Then, in one
 * transaction, it finds or creates the categories, mapping each backup order to a row id that
 * restoreAnime() uses for linking. Preferences are written only after the transaction succeeds.
 * Nothing already stored is deleted: rows are only added or updated.
 */
package eu.kanade.tachiyomi.data.backup.restore

import android.content.Context
import android.net.Uri
import android.preference.PreferenceManager
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import eu.kanade.tachiyomi.data.backup.create.BackupOptions
import eu.kanade.tachiyomi.data.backup.full.models.Backup
import eu.kanade.tachiyomi.data.backup.full.models.BackupAnime
import eu.kanade.tachiyomi.data.backup.full.models.BackupPreference
import eu.kanade.tachiyomi.data.backup.full.models.BooleanPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.FloatPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.IntPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.LongPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.StringPreferenceValue
import eu.kanade.tachiyomi.data.backup.full.models.StringSetPreferenceValue
import java.util.zip.GZIPInputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf
import tachiyomi.data.Database
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Reads a backup made by [eu.kanade.tachiyomi.data.backup.create.BackupCreator] and puts it into
 * the database and settings: categories by name, each anime (joining an entry of the same source
 * and address if there is one) back in the library with its categories, and its episodes, keeping
 * what was watched.
 */
class BackupRestorer(
    private val context: Context,
    private val database: Database = Injekt.get(),
    private val driver: SqlDriver = Injekt.get(),
) {

    /** Reads [uri]; throws when it is not a backup. */
    @OptIn(ExperimentalSerializationApi::class)
    fun read(uri: Uri): Backup {
        val stream = checkNotNull(context.contentResolver.openInputStream(uri)) { "Can't read $uri" }
        // GZIPInputStream throws a ZipException when the file isn't gzip.
        val bytes = stream.use { GZIPInputStream(it).use { gzip -> gzip.readBytes() } }
        // Malformed protobuf throws from kotlinx.serialization, and absent fields take the
        // defaults declared in the models.
        return ProtoBuf.decodeFromByteArray(Backup.serializer(), bytes)
    }

    /** Restores what [options] keeps of the backup at [uri] and returns that. */
    fun restore(uri: Uri, options: BackupOptions = BackupOptions()): Backup = options.applyTo(read(uri)).also(::restore)

    fun restore(backup: Backup) {
        // An exception anywhere in this block rolls back every category, anime and episode change
        // of this restore, and the preferences are then not touched.
        database.transaction {
            // Categories come first because the map they return is how each anime finds its
            // category ids.
            val categoryIds = restoreCategories(backup)
            backup.backupAnime.forEach { restoreAnime(it, categoryIds) }
        }
        restorePreferences(backup.backupPreferences)
    }

    /** The id of each backed-up category by its order in the backup. */
    private fun restoreCategories(backup: Backup): Map<Long, Long> {
        val queries = database.categoriesQueries
        // New categories go after all existing ones. With sorts 0, 1 and 2 present, the first new
        // one gets 3 and the next 4; with none present, the first gets 1.
        var nextSort = (queries.getCategories().executeAsList().maxOfOrNull { it.sort } ?: 0L) + 1
        // The list is re-read for each backup category, so a category inserted earlier in this
        // loop is found by name, and a repeated name maps to the same id.
        return backup.backupCategories.associate { category ->
            val existing = queries.getCategories().executeAsList().firstOrNull { it.name == category.name }
            val id = existing?._id ?: run {
                queries.insert(category.name, nextSort++)
                // The new row's id is found by reading the list back; if no category has the name,
                // last throws NoSuchElementException.
                queries.getCategories().executeAsList().last { it.name == category.name }._id
            }
            // Keys are the backup's orders, so two backup categories with the same order keep only
            // the later id.
            category.order to id
        }
    }

    private fun restoreAnime(anime: BackupAnime, categoryIds: Map<Long, Long>) {
        val queries = database.animesQueries
        val existing = queries.getIdByUrlAndSource(anime.source, anime.url).executeAsOneOrNull()
        val id = if (existing != null) {
            // An entry already matched by source and url keeps its stored details; only favorite
            // and date_added are set from the backup.
            driver.execute(null, "UPDATE animes SET favorite = 1, date_added = ? WHERE _id = ?", 2) {
                bindLong(0, anime.dateAdded)
                bindLong(1, existing)
            }
            existing
        } else {
            queries.insertAnime(
                anime.source, anime.url, anime.artist, anime.author, anime.description, anime.genre,
                anime.title, anime.status, anime.thumbnailUrl, anime.favorite, null, null, true, 0L,
                anime.episodeFlags, 0L, anime.dateAdded, AnimeUpdateStrategy.ALWAYS_UPDATE, 0L, 0L,
                null, null, null,
            )
            // executeAsOne throws if source and url find no row or more than one.
            queries.getIdByUrlAndSource(anime.source, anime.url).executeAsOne()
        }
        // Orders missing from categoryIds are skipped. INSERT OR IGNORE makes SQLite skip a row
        // that breaks a table constraint instead of failing the transaction.
        anime.categories.mapNotNull { categoryIds[it] }.forEach { categoryId ->
            driver.execute(null, "INSERT OR IGNORE INTO animes_categories(anime_id, category_id) VALUES (?, ?)", 2) {
                bindLong(0, id)
                bindLong(1, categoryId)
            }
        }
        val episodes = database.episodesQueries
        anime.episodes.forEach { episode ->
            val stored = episodes.getEpisodeByUrlAndAnimeId(episode.url, id).executeAsOneOrNull()
            // For an episode already present, progress only moves forward: last second seen takes
            // the larger value, so stored 120 and backup 300 give 300.
            if (stored == null) {
                episodes.insertEpisode(
                    id, episode.url, episode.name, episode.scanlator, episode.seen, episode.bookmark,
                    episode.fillermark, episode.lastSecondSeen, episode.totalSeconds, episode.episodeNumber,
                    episode.sourceOrder, episode.dateFetch, episode.dateUpload, 0L,
                )
            } else {
                // What was watched or bookmarked in either copy stays so.
                episodes.updateEpisode(
                    null, null, null, null, stored.seen || episode.seen, stored.bookmark || episode.bookmark,
                    null, maxOf(stored.last_second_seen, episode.lastSecondSeen), null, null, null, null,
                    null, null, null, stored._id,
                )
            }
        }
    }

    private fun restorePreferences(preferences: List<BackupPreference>) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        // A key in the backup overwrites the stored value of the same key, whatever its type. Keys
        // absent from the backup are left as they are.
        preferences.forEach { (key, value) ->
            when (value) {
                is IntPreferenceValue -> editor.putInt(key, value.value)
                is LongPreferenceValue -> editor.putLong(key, value.value)
                is FloatPreferenceValue -> editor.putFloat(key, value.value)
                is StringPreferenceValue -> editor.putString(key, value.value)
                is BooleanPreferenceValue -> editor.putBoolean(key, value.value)
                is StringSetPreferenceValue -> editor.putStringSet(key, value.value)
            }
        }
        // apply() updates the in-memory preferences at once and writes the file in the background.
        editor.apply()
    }
}
