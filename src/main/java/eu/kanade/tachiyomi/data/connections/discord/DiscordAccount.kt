package eu.kanade.tachiyomi.data.connections.discord

import kotlinx.serialization.Serializable

/** A Discord account the rich presence signs in with; one of them is the active one. */
@Serializable
data class DiscordAccount(
    val id: String,
    val username: String,
    val avatarUrl: String? = null,
    val token: String = "",
    val isActive: Boolean = false,
)
