/*
 * Wraps a set of strings as a serializable PreferenceValue subtype; equality compares set
 * contents.
 */
package eu.kanade.tachiyomi.data.backup.full.models

import kotlinx.serialization.Serializable

@Serializable
data class StringSetPreferenceValue(val value: Set<String>) : PreferenceValue()
