package tachiyomi.domain.updates.model

import tachiyomi.domain.anime.model.AnimeCover

/** A new episode of a library anime, as the updatesView lists it. */
data class UpdatesWithRelations(
    val animeId: Long,
    val animeTitle: String,
    val episodeId: Long,
    val episodeName: String,
    val scanlator: String?,
    val seen: Boolean,
    val bookmark: Boolean,
    val lastSecondSeen: Long,
    val totalSeconds: Long,
    val sourceId: Long,
    val dateFetch: Long,
    val coverData: AnimeCover,
)
