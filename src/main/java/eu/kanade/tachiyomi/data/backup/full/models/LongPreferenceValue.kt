/*
 * Wraps a Long preference value as one serializable PreferenceValue subtype.
 */
package eu.kanade.tachiyomi.data.backup.full.models

import kotlinx.serialization.Serializable

@Serializable
data class LongPreferenceValue(val value: Long) : PreferenceValue()
