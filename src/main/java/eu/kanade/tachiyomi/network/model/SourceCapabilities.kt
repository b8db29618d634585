/*
 * Holds a source's feature flags; MT support defaults to off and search support to on.
 */
package eu.kanade.tachiyomi.network.model

data class SourceCapabilities(
    val isApi: Boolean,
    val mtSupport: Boolean = false,
    val latestSupport: Boolean,
    val searchSupport: Boolean = true
)
