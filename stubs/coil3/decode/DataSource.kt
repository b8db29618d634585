// Stands in for Coil 3's DataSource (coil3.decode): where a fetched image came from.
package coil3.decode

enum class DataSource {
    DISK,
    NETWORK,
}
