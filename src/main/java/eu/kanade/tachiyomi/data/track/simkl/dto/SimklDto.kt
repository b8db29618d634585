/*
 * Kotlinx serialization shapes for Simkl's answers, decoded with trackJson in SimklApi. Fields
 * with defaults may be absent from the JSON. Fields without one, such as accessToken, user, name,
 * title, ids, show and status, must be present or decoding fails.
 */
package eu.kanade.tachiyomi.data.track.simkl.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Simkl's token answer (POST /oauth/token). */
@Serializable
data class SimklOAuth(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String = "bearer",
    val scope: String = "",
)

/** POST /users/settings */
@Serializable
data class SimklUserSettings(
    val user: SimklUser,
    val account: SimklAccount = SimklAccount(),
)

@Serializable
data class SimklUser(val name: String)

@Serializable
data class SimklAccount(val id: Long = 0)

@Serializable
data class SimklIds(
    @SerialName("simkl_id") val simklId: Long? = null,
    val simkl: Long? = null,
) {
    /**
     * Prefers simkl, then simkl_id, and gives 0 when both are null. search and findListItem both
     * compare ids through this getter.
     */
    val id: Long get() = simkl ?: simklId ?: 0
}

/** One result of GET /search/anime */
@Serializable
data class SimklSearchItem(
    val title: String,
    val ids: SimklIds,
    val poster: String = "",
    @SerialName("ep_count") val epCount: Long = 0,
    @SerialName("anime_type") val animeType: String = "",
    val year: Int? = null,
    val url: String = "",
)

/** GET /sync/all-items/{type}: the user's list by kind. */
@Serializable
data class SimklSyncResult(
    val shows: List<SimklSyncItem> = emptyList(),
    val anime: List<SimklSyncItem> = emptyList(),
    val movies: List<SimklSyncItem> = emptyList(),
)

/**
 * One entry of the user's list. A missing user_rating stays null and becomes 0.0 in findListItem.
 * Missing episode counts become 0.
 */
@Serializable
data class SimklSyncItem(
    val show: SimklShow,
    val status: String,
    @SerialName("user_rating") val userRating: Int? = null,
    @SerialName("watched_episodes_count") val watchedEpisodesCount: Long = 0,
    @SerialName("total_episodes_count") val totalEpisodesCount: Long = 0,
)

@Serializable
data class SimklShow(
    val title: String,
    val ids: SimklIds,
)
