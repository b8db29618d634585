package eu.kanade.tachiyomi.network.model

/**
 * Health of one source node. The browse list colours its dot by position: green for
 * OPERATIONAL, amber for DEGRADED, red for OFFLINE.
 */
enum class NodeStatus {
    OPERATIONAL,
    DEGRADED,
    OFFLINE,
}
