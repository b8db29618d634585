/*
 * Carries one extension's name, online flag, latency, type and optional issue text.
 */
package eu.kanade.tachiyomi.network.model

data class ExtensionHealth(
    val name: String,
    val isOnline: Boolean,
    val latency: Int,
    val type: String,
    val issue: String? = null
)
