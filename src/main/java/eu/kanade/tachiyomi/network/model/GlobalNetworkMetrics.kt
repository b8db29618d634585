package eu.kanade.tachiyomi.network.model

/**
 * Represents global infrastructure metrics.
 */
data class GlobalNetworkMetrics(
    val bdixSaturation: Int,
    val totalDataConsumed: Long,
    val avgLatency: Int,
    val activeNodeCount: Int,
)
