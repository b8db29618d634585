/*
 * Bundles a node's latency, topology, IP address, TLS version and DNS-resolution flag.
 */
package eu.kanade.tachiyomi.network.model

data class NetworkDiagnostics(
    val latency: Int,
    val topology: String,
    val ipAddress: String,
    val tlsVersion: String,
    val dnsResolved: Boolean,
)
