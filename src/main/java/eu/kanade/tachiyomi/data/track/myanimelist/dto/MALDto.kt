/*
 * Kotlinx serialization shapes for MyAnimeList's answers, decoded with trackJson in
 * MyAnimeListApi. Fields with defaults may be absent from the JSON. Fields without a default, such
 * as accessToken, name, id, status and data, must be present or decoding fails.
 */
package eu.kanade.tachiyomi.data.track.myanimelist.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** MyAnimeList's token answer (POST /v1/oauth2/token). */
@Serializable
data class MALOAuth(
    @SerialName("token_type") val tokenType: String = "Bearer",
    @SerialName("expires_in") val expiresIn: Long = 0,
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String = "",
)

/** GET /v2/users/@me. */
@Serializable
data class MALUser(
    val id: Long = 0,
    val name: String,
)

/**
 * Each size is empty when absent. toTrackSearch reads only large.
 */
@Serializable
data class MALPicture(
    val medium: String = "",
    val large: String = "",
)

/** An anime as MyAnimeList describes it; my_list_status when the fields asked for it. */
@Serializable
data class MALAnime(
    val id: Long,
    val title: String = "",
    val synopsis: String = "",
    @SerialName("num_episodes") val numEpisodes: Long = 0,
    @SerialName("main_picture") val mainPicture: MALPicture? = null,
    val status: String = "",
    @SerialName("media_type") val mediaType: String = "",
    @SerialName("start_date") val startDate: String = "",
    @SerialName("my_list_status") val myListStatus: MALListItemStatus? = null,
)

/** A list entry's state (the answer of PUT /v2/anime/{id}/my_list_status). */
@Serializable
data class MALListItemStatus(
    val status: String,
    val score: Int = 0,
    @SerialName("num_episodes_watched") val numEpisodesWatched: Long = 0,
    @SerialName("start_date") val startDate: String? = null,
    @SerialName("finish_date") val finishDate: String? = null,
)

/** GET /v2/anime?q=... */
@Serializable
data class MALSearchResult(
    val data: List<MALSearchResultNode>,
)

/**
 * Search results arrive as data, a list of node objects, and this is the wrapper around each
 * anime.
 */
@Serializable
data class MALSearchResultNode(
    val node: MALAnime,
)
