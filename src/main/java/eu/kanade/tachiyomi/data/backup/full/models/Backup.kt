package eu.kanade.tachiyomi.data.backup.full.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/** A backup file's content: the library's anime, its categories and the app's settings. */
@Serializable
data class Backup(
    @ProtoNumber(1) val backupAnime: List<BackupAnime> = emptyList(),
    @ProtoNumber(2) val backupCategories: List<BackupCategory> = emptyList(),
    @ProtoNumber(3) val backupPreferences: List<BackupPreference> = emptyList(),
)

/** A category, by its name and place in the order. */
@Serializable
data class BackupCategory(
    @ProtoNumber(1) val name: String,
    @ProtoNumber(2) val order: Long = 0,
)

/** A library anime with its episodes; [categories] holds the orders of its categories. */
@Serializable
data class BackupAnime(
    @ProtoNumber(1) val source: Long,
    @ProtoNumber(2) val url: String,
    @ProtoNumber(3) val title: String = "",
    @ProtoNumber(4) val artist: String? = null,
    @ProtoNumber(5) val author: String? = null,
    @ProtoNumber(6) val description: String? = null,
    @ProtoNumber(7) val genre: List<String> = emptyList(),
    @ProtoNumber(8) val status: Long = 0,
    @ProtoNumber(9) val thumbnailUrl: String? = null,
    @ProtoNumber(10) val dateAdded: Long = 0,
    @ProtoNumber(11) val episodeFlags: Long = 0,
    @ProtoNumber(12) val episodes: List<BackupEpisode> = emptyList(),
    @ProtoNumber(13) val categories: List<Long> = emptyList(),
    @ProtoNumber(14) val favorite: Boolean = true,
)

/** An episode of a backed-up anime and how far it was watched. */
@Serializable
data class BackupEpisode(
    @ProtoNumber(1) val url: String,
    @ProtoNumber(2) val name: String,
    @ProtoNumber(3) val scanlator: String? = null,
    @ProtoNumber(4) val seen: Boolean = false,
    @ProtoNumber(5) val bookmark: Boolean = false,
    @ProtoNumber(6) val lastSecondSeen: Long = 0,
    @ProtoNumber(7) val totalSeconds: Long = 0,
    @ProtoNumber(8) val episodeNumber: Double = 0.0,
    @ProtoNumber(9) val sourceOrder: Long = 0,
    @ProtoNumber(10) val dateFetch: Long = 0,
    @ProtoNumber(11) val dateUpload: Long = 0,
    @ProtoNumber(12) val fillermark: Boolean = false,
)

/** One stored setting. */
@Serializable
data class BackupPreference(
    @ProtoNumber(1) val key: String,
    @ProtoNumber(2) val value: PreferenceValue,
)

@Serializable
data class IntPreferenceValue(val value: Int) : PreferenceValue()

@Serializable
data class FloatPreferenceValue(val value: Float) : PreferenceValue()

@Serializable
data class BooleanPreferenceValue(val value: Boolean) : PreferenceValue()
