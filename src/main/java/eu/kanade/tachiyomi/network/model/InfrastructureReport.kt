package eu.kanade.tachiyomi.network.model

/**
 * Represents an infrastructure health report.
 */
data class InfrastructureReport(
    val nodes: List<SourceNode>,
    val globalMetrics: GlobalNetworkMetrics,
    val systemLogs: List<SystemLogEntry>,
)
