package eu.kanade.tachiyomi.data.track.model

/** One result of a search on a tracker: the entry's id there and what the tracker tells of it. */
data class TrackSearch(
    val trackerId: Long,
    val remoteId: Long,
    val title: String,
    val totalEpisodes: Long = 0,
    val coverUrl: String = "",
    val summary: String = "",
    val trackingUrl: String = "",
    val publishingStatus: String = "",
    val publishingType: String = "",
    val startDate: String = "",
)
