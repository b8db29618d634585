/*
 * Describes one installed source node by its status, network diagnostics, capabilities and uptime
 * score.
 */
package eu.kanade.tachiyomi.network.model

data class SourceNode(
    val name: String,
    val pkgName: String,
    val version: String,
    val status: NodeStatus,
    val network: NetworkDiagnostics,
    val capabilities: SourceCapabilities,
    val uptimeScore: Double,
)
