/*
 * Wraps a String preference value as a serializable PreferenceValue subtype.
 */
package eu.kanade.tachiyomi.data.backup.full.models

import kotlinx.serialization.Serializable

@Serializable
data class StringPreferenceValue(val value: String) : PreferenceValue()
