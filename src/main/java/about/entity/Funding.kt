/*
 * Serializable record pairing a funding platform with its link; neither may be null.
 */
package about.entity

import kotlinx.serialization.Serializable

@Serializable
data class Funding(
    val platform: String,
    val url: String,
)
