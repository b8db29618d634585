/*
 * Serializable record of a developer's name and organisation link, both optional.
 */
package about.entity

import kotlinx.serialization.Serializable

@Serializable
data class Developer(
    val name: String?,
    val organisationUrl: String?,
)
