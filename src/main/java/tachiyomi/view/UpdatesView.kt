/*
 * Holds one row of the updatesView SQL view as an immutable value, pairing anime fields with
 * episode fields such as the seen, bookmark and fillermark flags and second counts.
 */
package tachiyomi.view

/**
 * The toString labels follow column names, so lastSecondSeen prints as last_second_seen while the
 * other fields keep their property names.
 */
data class UpdatesView(
    val animeId: Long,
    val animeTitle: String,
    val episodeId: Long,
    val episodeName: String,
    val scanlator: String?,
    val seen: Boolean,
    val bookmark: Boolean,
    val fillermark: Boolean,
    val lastSecondSeen: Long,
    val totalSeconds: Long,
    val source: Long,
    val favorite: Boolean,
    val thumbnailUrl: String?,
    val coverLastModified: Long,
    val dateUpload: Long,
    val datefetch: Long,
) {
    // Labels follow the column names of the updatesView SQL view.
    override fun toString(): String =
        "UpdatesView(animeId=$animeId, animeTitle=$animeTitle, episodeId=$episodeId, " +
            "episodeName=$episodeName, scanlator=$scanlator, seen=$seen, bookmark=$bookmark, " +
            "fillermark=$fillermark, last_second_seen=$lastSecondSeen, totalSeconds=$totalSeconds, " +
            "source=$source, favorite=$favorite, thumbnailUrl=$thumbnailUrl, " +
            "coverLastModified=$coverLastModified, dateUpload=$dateUpload, datefetch=$datefetch)"
}
