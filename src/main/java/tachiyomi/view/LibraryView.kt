/*
 * Holds one row of the library view as an immutable value: an anime's own columns plus count and
 * date fields such as totalCount, seenCount, bookmarkCount and fillermarkCount, and a category
 * value. LibraryViewQueries reads these columns by index and passes them to a mapper that calls
 * this constructor. Field order, types and nullability must therefore stay in step with the
 * query's cursor reads and the mappers' casts. The toString override prints column-style labels
 * instead of the property names.
 */
package tachiyomi.view

import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy

data class LibraryView(
    val id: Long,
    val source: Long,
    val url: String,
    val artist: String?,
    val author: String?,
    val description: String?,
    val genre: List<String>?,
    val title: String,
    val status: Long,
    val thumbnailUrl: String?,
    val favorite: Boolean,
    val lastUpdate: Long?,
    val nextUpdate: Long?,
    val initialized: Boolean,
    val viewer: Long,
    val episodeFlags: Long,
    val coverLastModified: Long,
    val dateAdded: Long,
    val filteredScanlators: String?,
    val updateStrategy: AnimeUpdateStrategy,
    val calculateInterval: Long,
    val lastModifiedAt: Long,
    val favoriteModifiedAt: Long?,
    val version: Long,
    val isSyncing: Long,
    val parentId: Long?,
    val seasonNumber: Double?,
    val seasonOrder: Long?,
    val totalCount: Long,
    val seenCount: Double,
    val latestUpload: Long,
    val episodeFetchedAt: Long,
    val lastSeen: Long,
    val bookmarkCount: Double,
    val fillermarkCount: Double,
    val category: Long,
) {
    // Labels follow the column names of the libraryView SQL view.
    override fun toString(): String =
        "LibraryView(_id=$id, source=$source, url=$url, artist=$artist, author=$author, " +
            "description=$description, genre=$genre, title=$title, status=$status, " +
            "thumbnail_url=$thumbnailUrl, favorite=$favorite, last_update=$lastUpdate, " +
            "next_update=$nextUpdate, initialized=$initialized, viewer=$viewer, " +
            "episode_flags=$episodeFlags, cover_last_modified=$coverLastModified, " +
            "date_added=$dateAdded, filtered_scanlators=$filteredScanlators, " +
            "update_strategy=$updateStrategy, calculate_interval=$calculateInterval, " +
            "last_modified_at=$lastModifiedAt, favorite_modified_at=$favoriteModifiedAt, " +
            "version=$version, is_syncing=$isSyncing, parent_id=$parentId, " +
            "season_number=$seasonNumber, season_order=$seasonOrder, totalCount=$totalCount, " +
            "seenCount=$seenCount, latestUpload=$latestUpload, episodeFetchedAt=$episodeFetchedAt, " +
            "lastSeen=$lastSeen, bookmarkCount=$bookmarkCount, fillermarkCount=$fillermarkCount, " +
            "category=$category)"
}
