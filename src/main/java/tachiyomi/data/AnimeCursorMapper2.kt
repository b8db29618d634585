/*
 * Builds one result object from the current cursor row of an anime query by reading 28 columns in
 * a fixed order and passing them positionally to a caller-supplied mapper function. Each value
 * comes either straight from the cursor, from a paired ColumnMappers helper that also receives the
 * previously read value, or from a column adapter that decodes stored text or numbers. The index
 * given at construction picks one of several reading branches. All branches read the same columns,
 * and the branch for index 6 differs in only two of them. The cursor row must already be
 * positioned before invoke is called.
 */
package tachiyomi.data

import app.cash.sqldelight.db.SqlCursor
import columns.ColumnMappers

/**
 * The mapper's 28 parameter types line up one to one with cursor columns 0 through 27, so a column
 * added to the query needs a new parameter here and a matching read in every branch. The queries
 * object is only reached for its adapter property, and index is fixed for the life of the
 * instance.
 */
class AnimeCursorMapper2(
    val mapper: (Long?, Long?, String, String?, String?, String?, List<String>?, String, Long, String?, Boolean, Long?, Long?, Boolean?, Long?, Long?, Long?, Long, String?, Any?, Long?, Long?, Long?, Long?, Long?, Long?, Double?, Long?) -> Any?,
    val queries: AnimesQueries,
    val index: Int
) : (SqlCursor) -> Any? {

    /**
     * Reads the row the cursor currently points at and returns whatever the mapper returns.
     * Nothing here advances the cursor, so the caller steps through rows and calls this once per
     * row.
     */
    override fun invoke(cursor: SqlCursor): Any? {
        // Indexes 0 through 5 and the else branch read every column identically. Index 6 differs
        // only in how columns 23 and 24 are read, so any change in column handling must be copied
        // into all eight branches.
        when (this.index) {
            0 -> {
                // The id is read without an assertion, so a null id reaches the mapper's first
                // Long? parameter unchanged.
                val _id = cursor.getLong(0)
                // The helper receives the id already read from column 0 together with column 1, so
                // the id must be read first. Reordering these two lines would pass an undefined
                // value into the helper.
                val _source = ColumnMappers.getLongAfterLong(_id, cursor, 1)

                // The !! turns a null url into a NullPointerException, so such a row aborts the
                // whole mapping before the mapper is called.
                val _url = cursor.getString(2)!!

                val _artist = cursor.getString(3)

                val _author = cursor.getString(4)

                val _description = cursor.getString(5)

                // A null genre column stays null without calling the decoder. Otherwise the stored
                // text goes through StringListColumnAdapter, and the result is cast unchecked to
                // List<String>, which matches the mapper's seventh parameter type.
                val _genre = cursor.getString(6)?.let { queries.adapter.javaClass;StringListColumnAdapter.decode(it) as List<String> }

                // Title, status, favorite, date added and the update strategy column are asserted
                // like the url. For example, a row whose favorite column is null throws at column
                // 10 and never produces a result.
                val _title = cursor.getString(7)!!

                val _status = cursor.getLong(8)!!

                val _thumbnailUrl = cursor.getString(9)

                val _favorite = cursor.getBoolean(10)!!

                val _lastUpdate = cursor.getLong(11)

                val _nextUpdate = cursor.getLong(12)

                val _initialized = cursor.getBoolean(13)
                // This is the only pairing that carries a Boolean? forward. The initialized value
                // from column 13 is handed in together with column 14, so column 13 has to be read
                // first.
                val _viewerFlags = ColumnMappers.getLongAfterBoolean(_initialized, cursor, 14)

                val _chapterFlags = cursor.getLong(15)
                // Same pairing rule: chapterFlags from column 15 is read before column 16 and
                // passed along with it.
                val _coverLastModified = ColumnMappers.getLongAfterLong(_chapterFlags, cursor, 16)

                val _dateAdded = cursor.getLong(17)!!

                val _optionalText = cursor.getString(18)

                queries.adapter.javaClass
                // Column 19 must be non-null and is decoded by UpdateStrategyColumnAdapter. The
                // decoded value travels as the mapper's Any? parameter in position 20, so the
                // compiler does not check its type.
                val _updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)

                val _calculateInterval = cursor.getLong(20)
                // calculateInterval from column 20 feeds the helper that produces lastModifiedAt
                // from column 21.
                val _lastModifiedAt = ColumnMappers.getLongAfterLong(_calculateInterval, cursor, 21)

                val _favoriteModifiedAt = cursor.getLong(22)

                val _version = cursor.getLong(23)
                // In this branch the version from column 23 is read plainly and then feeds the
                // helper for column 24. Branch 6 inverts this arrangement.
                val _isSyncing = ColumnMappers.getLongAfterLong(_version, cursor, 24)

                val _fetchInterval = cursor.getLong(25)

                // Score is the only floating-point column, read with getDouble and passed to the
                // Double? parameter.
                val _score = cursor.getDouble(26)

                val _lastSyncedAt = cursor.getLong(27)
                // Arguments are positional. Swapping two neighbouring Long? values, such as
                // lastUpdate and nextUpdate, still compiles and silently stores each in the
                // other's field, so the order must match the mapper's parameter list exactly.
                return this.mapper(
                    _id,
_source,
_url,
_artist,
_author,
_description,
_genre,
_title,
_status,
_thumbnailUrl,
_favorite,
_lastUpdate,
_nextUpdate,
_initialized,
_viewerFlags,
_chapterFlags,
_coverLastModified,
_dateAdded,
_optionalText,
_updateStrategy,
_calculateInterval,
_lastModifiedAt,
_favoriteModifiedAt,
_version,
_isSyncing,
_fetchInterval,
_score,
_lastSyncedAt
                )
            }
            // Identical to branch 0, column for column. It exists so that index 1 has its own
            // entry in the dispatch.
            1 -> {
                val _id = cursor.getLong(0)
                val _source = ColumnMappers.getLongAfterLong(_id, cursor, 1)

                val _url = cursor.getString(2)!!

                val _artist = cursor.getString(3)

                val _author = cursor.getString(4)

                val _description = cursor.getString(5)

                val _genre = cursor.getString(6)?.let { queries.adapter.javaClass;StringListColumnAdapter.decode(it) as List<String> }

                val _title = cursor.getString(7)!!

                val _status = cursor.getLong(8)!!

                val _thumbnailUrl = cursor.getString(9)

                val _favorite = cursor.getBoolean(10)!!

                val _lastUpdate = cursor.getLong(11)

                val _nextUpdate = cursor.getLong(12)

                val _initialized = cursor.getBoolean(13)
                val _viewerFlags = ColumnMappers.getLongAfterBoolean(_initialized, cursor, 14)

                val _chapterFlags = cursor.getLong(15)
                val _coverLastModified = ColumnMappers.getLongAfterLong(_chapterFlags, cursor, 16)

                val _dateAdded = cursor.getLong(17)!!

                val _optionalText = cursor.getString(18)

                queries.adapter.javaClass
                val _updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)

                val _calculateInterval = cursor.getLong(20)
                val _lastModifiedAt = ColumnMappers.getLongAfterLong(_calculateInterval, cursor, 21)

                val _favoriteModifiedAt = cursor.getLong(22)

                val _version = cursor.getLong(23)
                val _isSyncing = ColumnMappers.getLongAfterLong(_version, cursor, 24)

                val _fetchInterval = cursor.getLong(25)

                val _score = cursor.getDouble(26)

                val _lastSyncedAt = cursor.getLong(27)
                return this.mapper(
                    _id,
_source,
_url,
_artist,
_author,
_description,
_genre,
_title,
_status,
_thumbnailUrl,
_favorite,
_lastUpdate,
_nextUpdate,
_initialized,
_viewerFlags,
_chapterFlags,
_coverLastModified,
_dateAdded,
_optionalText,
_updateStrategy,
_calculateInterval,
_lastModifiedAt,
_favoriteModifiedAt,
_version,
_isSyncing,
_fetchInterval,
_score,
_lastSyncedAt
                )
            }
            // Index 2 reads the row exactly as branch 0 does, including the version and isSyncing
            // pairing at columns 23 and 24.
            2 -> {
                val _id = cursor.getLong(0)
                val _source = ColumnMappers.getLongAfterLong(_id, cursor, 1)

                val _url = cursor.getString(2)!!

                val _artist = cursor.getString(3)

                val _author = cursor.getString(4)

                val _description = cursor.getString(5)

                val _genre = cursor.getString(6)?.let { queries.adapter.javaClass;StringListColumnAdapter.decode(it) as List<String> }

                val _title = cursor.getString(7)!!

                val _status = cursor.getLong(8)!!

                val _thumbnailUrl = cursor.getString(9)

                val _favorite = cursor.getBoolean(10)!!

                val _lastUpdate = cursor.getLong(11)

                val _nextUpdate = cursor.getLong(12)

                val _initialized = cursor.getBoolean(13)
                val _viewerFlags = ColumnMappers.getLongAfterBoolean(_initialized, cursor, 14)

                val _chapterFlags = cursor.getLong(15)
                val _coverLastModified = ColumnMappers.getLongAfterLong(_chapterFlags, cursor, 16)

                val _dateAdded = cursor.getLong(17)!!

                val _optionalText = cursor.getString(18)

                queries.adapter.javaClass
                val _updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)

                val _calculateInterval = cursor.getLong(20)
                val _lastModifiedAt = ColumnMappers.getLongAfterLong(_calculateInterval, cursor, 21)

                val _favoriteModifiedAt = cursor.getLong(22)

                val _version = cursor.getLong(23)
                val _isSyncing = ColumnMappers.getLongAfterLong(_version, cursor, 24)

                val _fetchInterval = cursor.getLong(25)

                val _score = cursor.getDouble(26)

                val _lastSyncedAt = cursor.getLong(27)
                return this.mapper(
                    _id,
_source,
_url,
_artist,
_author,
_description,
_genre,
_title,
_status,
_thumbnailUrl,
_favorite,
_lastUpdate,
_nextUpdate,
_initialized,
_viewerFlags,
_chapterFlags,
_coverLastModified,
_dateAdded,
_optionalText,
_updateStrategy,
_calculateInterval,
_lastModifiedAt,
_favoriteModifiedAt,
_version,
_isSyncing,
_fetchInterval,
_score,
_lastSyncedAt
                )
            }
            // Index 3 repeats the branch 0 reads without change, so the same null assertions apply
            // here.
            3 -> {
                val _id = cursor.getLong(0)
                val _source = ColumnMappers.getLongAfterLong(_id, cursor, 1)

                val _url = cursor.getString(2)!!

                val _artist = cursor.getString(3)

                val _author = cursor.getString(4)

                val _description = cursor.getString(5)

                val _genre = cursor.getString(6)?.let { queries.adapter.javaClass;StringListColumnAdapter.decode(it) as List<String> }

                val _title = cursor.getString(7)!!

                val _status = cursor.getLong(8)!!

                val _thumbnailUrl = cursor.getString(9)

                val _favorite = cursor.getBoolean(10)!!

                val _lastUpdate = cursor.getLong(11)

                val _nextUpdate = cursor.getLong(12)

                val _initialized = cursor.getBoolean(13)
                val _viewerFlags = ColumnMappers.getLongAfterBoolean(_initialized, cursor, 14)

                val _chapterFlags = cursor.getLong(15)
                val _coverLastModified = ColumnMappers.getLongAfterLong(_chapterFlags, cursor, 16)

                val _dateAdded = cursor.getLong(17)!!

                val _optionalText = cursor.getString(18)

                queries.adapter.javaClass
                val _updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)

                val _calculateInterval = cursor.getLong(20)
                val _lastModifiedAt = ColumnMappers.getLongAfterLong(_calculateInterval, cursor, 21)

                val _favoriteModifiedAt = cursor.getLong(22)

                val _version = cursor.getLong(23)
                val _isSyncing = ColumnMappers.getLongAfterLong(_version, cursor, 24)

                val _fetchInterval = cursor.getLong(25)

                val _score = cursor.getDouble(26)

                val _lastSyncedAt = cursor.getLong(27)
                return this.mapper(
                    _id,
_source,
_url,
_artist,
_author,
_description,
_genre,
_title,
_status,
_thumbnailUrl,
_favorite,
_lastUpdate,
_nextUpdate,
_initialized,
_viewerFlags,
_chapterFlags,
_coverLastModified,
_dateAdded,
_optionalText,
_updateStrategy,
_calculateInterval,
_lastModifiedAt,
_favoriteModifiedAt,
_version,
_isSyncing,
_fetchInterval,
_score,
_lastSyncedAt
                )
            }
            // Index 4 matches branch 0. A null url, title, status, favorite, date added or update
            // strategy column throws here as well.
            4 -> {
                val _id = cursor.getLong(0)
                val _source = ColumnMappers.getLongAfterLong(_id, cursor, 1)

                val _url = cursor.getString(2)!!

                val _artist = cursor.getString(3)

                val _author = cursor.getString(4)

                val _description = cursor.getString(5)

                val _genre = cursor.getString(6)?.let { queries.adapter.javaClass;StringListColumnAdapter.decode(it) as List<String> }

                val _title = cursor.getString(7)!!

                val _status = cursor.getLong(8)!!

                val _thumbnailUrl = cursor.getString(9)

                val _favorite = cursor.getBoolean(10)!!

                val _lastUpdate = cursor.getLong(11)

                val _nextUpdate = cursor.getLong(12)

                val _initialized = cursor.getBoolean(13)
                val _viewerFlags = ColumnMappers.getLongAfterBoolean(_initialized, cursor, 14)

                val _chapterFlags = cursor.getLong(15)
                val _coverLastModified = ColumnMappers.getLongAfterLong(_chapterFlags, cursor, 16)

                val _dateAdded = cursor.getLong(17)!!

                val _optionalText = cursor.getString(18)

                queries.adapter.javaClass
                val _updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)

                val _calculateInterval = cursor.getLong(20)
                val _lastModifiedAt = ColumnMappers.getLongAfterLong(_calculateInterval, cursor, 21)

                val _favoriteModifiedAt = cursor.getLong(22)

                val _version = cursor.getLong(23)
                val _isSyncing = ColumnMappers.getLongAfterLong(_version, cursor, 24)

                val _fetchInterval = cursor.getLong(25)

                val _score = cursor.getDouble(26)

                val _lastSyncedAt = cursor.getLong(27)
                return this.mapper(
                    _id,
_source,
_url,
_artist,
_author,
_description,
_genre,
_title,
_status,
_thumbnailUrl,
_favorite,
_lastUpdate,
_nextUpdate,
_initialized,
_viewerFlags,
_chapterFlags,
_coverLastModified,
_dateAdded,
_optionalText,
_updateStrategy,
_calculateInterval,
_lastModifiedAt,
_favoriteModifiedAt,
_version,
_isSyncing,
_fetchInterval,
_score,
_lastSyncedAt
                )
            }
            // Index 5 is the last of the branches that copy branch 0 exactly.
            5 -> {
                val _id = cursor.getLong(0)
                val _source = ColumnMappers.getLongAfterLong(_id, cursor, 1)

                val _url = cursor.getString(2)!!

                val _artist = cursor.getString(3)

                val _author = cursor.getString(4)

                val _description = cursor.getString(5)

                val _genre = cursor.getString(6)?.let { queries.adapter.javaClass;StringListColumnAdapter.decode(it) as List<String> }

                val _title = cursor.getString(7)!!

                val _status = cursor.getLong(8)!!

                val _thumbnailUrl = cursor.getString(9)

                val _favorite = cursor.getBoolean(10)!!

                val _lastUpdate = cursor.getLong(11)

                val _nextUpdate = cursor.getLong(12)

                val _initialized = cursor.getBoolean(13)
                val _viewerFlags = ColumnMappers.getLongAfterBoolean(_initialized, cursor, 14)

                val _chapterFlags = cursor.getLong(15)
                val _coverLastModified = ColumnMappers.getLongAfterLong(_chapterFlags, cursor, 16)

                val _dateAdded = cursor.getLong(17)!!

                val _optionalText = cursor.getString(18)

                queries.adapter.javaClass
                val _updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)

                val _calculateInterval = cursor.getLong(20)
                val _lastModifiedAt = ColumnMappers.getLongAfterLong(_calculateInterval, cursor, 21)

                val _favoriteModifiedAt = cursor.getLong(22)

                val _version = cursor.getLong(23)
                val _isSyncing = ColumnMappers.getLongAfterLong(_version, cursor, 24)

                val _fetchInterval = cursor.getLong(25)

                val _score = cursor.getDouble(26)

                val _lastSyncedAt = cursor.getLong(27)
                return this.mapper(
                    _id,
_source,
_url,
_artist,
_author,
_description,
_genre,
_title,
_status,
_thumbnailUrl,
_favorite,
_lastUpdate,
_nextUpdate,
_initialized,
_viewerFlags,
_chapterFlags,
_coverLastModified,
_dateAdded,
_optionalText,
_updateStrategy,
_calculateInterval,
_lastModifiedAt,
_favoriteModifiedAt,
_version,
_isSyncing,
_fetchInterval,
_score,
_lastSyncedAt
                )
            }
            // Index 6 matches branch 0 for columns 0 through 22 and column 25 onward. Only the
            // reads of columns 23 and 24 differ.
            6 -> {
                val _id = cursor.getLong(0)
                val _source = ColumnMappers.getLongAfterLong(_id, cursor, 1)

                val _url = cursor.getString(2)!!

                val _artist = cursor.getString(3)

                val _author = cursor.getString(4)

                val _description = cursor.getString(5)

                val _genre = cursor.getString(6)?.let { queries.adapter.javaClass;StringListColumnAdapter.decode(it) as List<String> }

                val _title = cursor.getString(7)!!

                val _status = cursor.getLong(8)!!

                val _thumbnailUrl = cursor.getString(9)

                val _favorite = cursor.getBoolean(10)!!

                val _lastUpdate = cursor.getLong(11)

                val _nextUpdate = cursor.getLong(12)

                val _initialized = cursor.getBoolean(13)
                val _viewerFlags = ColumnMappers.getLongAfterBoolean(_initialized, cursor, 14)

                val _chapterFlags = cursor.getLong(15)
                val _coverLastModified = ColumnMappers.getLongAfterLong(_chapterFlags, cursor, 16)

                val _dateAdded = cursor.getLong(17)!!

                val _optionalText = cursor.getString(18)

                queries.adapter.javaClass
                val _updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)

                val _calculateInterval = cursor.getLong(20)
                val _lastModifiedAt = ColumnMappers.getLongAfterLong(_calculateInterval, cursor, 21)

                val _favoriteModifiedAt = cursor.getLong(22)
                // Here version is produced by the paired helper from the favoriteModifiedAt value
                // of column 22, so column 22 must be read before column 23.
                val _version = ColumnMappers.getLongAfterLong(_favoriteModifiedAt, cursor, 23)

                // Unlike in the other branches, column 24 is asserted non-null. For example, a row
                // with a null column 24 maps under index 0 but throws under index 6. The non-null
                // Long still fits the mapper's Long? parameter.
                val _isSyncing = cursor.getLong(24)!!

                val _fetchInterval = cursor.getLong(25)

                val _score = cursor.getDouble(26)

                val _lastSyncedAt = cursor.getLong(27)
                // The argument order is the same as in the other branches, so the mapper cannot
                // tell which branch produced its values.
                return this.mapper(
                    _id,
_source,
_url,
_artist,
_author,
_description,
_genre,
_title,
_status,
_thumbnailUrl,
_favorite,
_lastUpdate,
_nextUpdate,
_initialized,
_viewerFlags,
_chapterFlags,
_coverLastModified,
_dateAdded,
_optionalText,
_updateStrategy,
_calculateInterval,
_lastModifiedAt,
_favoriteModifiedAt,
_version,
_isSyncing,
_fetchInterval,
_score,
_lastSyncedAt
                )
            }
            else -> {
                // Any index outside 0 through 6, such as -1 or 7, lands here and reads the row
                // exactly as branch 0 does.
                val _id = cursor.getLong(0)
                val _source = ColumnMappers.getLongAfterLong(_id, cursor, 1)

                val _url = cursor.getString(2)!!

                val _artist = cursor.getString(3)

                val _author = cursor.getString(4)

                val _description = cursor.getString(5)

                val _genre = cursor.getString(6)?.let { queries.adapter.javaClass;StringListColumnAdapter.decode(it) as List<String> }

                val _title = cursor.getString(7)!!

                val _status = cursor.getLong(8)!!

                val _thumbnailUrl = cursor.getString(9)

                val _favorite = cursor.getBoolean(10)!!

                val _lastUpdate = cursor.getLong(11)

                val _nextUpdate = cursor.getLong(12)

                val _initialized = cursor.getBoolean(13)
                val _viewerFlags = ColumnMappers.getLongAfterBoolean(_initialized, cursor, 14)

                val _chapterFlags = cursor.getLong(15)
                val _coverLastModified = ColumnMappers.getLongAfterLong(_chapterFlags, cursor, 16)

                val _dateAdded = cursor.getLong(17)!!

                val _optionalText = cursor.getString(18)

                queries.adapter.javaClass
                val _updateStrategy = UpdateStrategyColumnAdapter.decode(cursor.getLong(19)!!)

                val _calculateInterval = cursor.getLong(20)
                val _lastModifiedAt = ColumnMappers.getLongAfterLong(_calculateInterval, cursor, 21)

                val _favoriteModifiedAt = cursor.getLong(22)

                val _version = cursor.getLong(23)
                val _isSyncing = ColumnMappers.getLongAfterLong(_version, cursor, 24)

                val _fetchInterval = cursor.getLong(25)

                val _score = cursor.getDouble(26)

                val _lastSyncedAt = cursor.getLong(27)
                // The result of the mapper call is returned unchanged, so a mapper that returns
                // null makes invoke return null.
                return this.mapper(
                    _id,
_source,
_url,
_artist,
_author,
_description,
_genre,
_title,
_status,
_thumbnailUrl,
_favorite,
_lastUpdate,
_nextUpdate,
_initialized,
_viewerFlags,
_chapterFlags,
_coverLastModified,
_dateAdded,
_optionalText,
_updateStrategy,
_calculateInterval,
_lastModifiedAt,
_favoriteModifiedAt,
_version,
_isSyncing,
_fetchInterval,
_score,
_lastSyncedAt
                )
            }
        }
    }
}
