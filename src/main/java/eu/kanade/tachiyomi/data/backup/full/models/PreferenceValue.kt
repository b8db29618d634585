/*
 * Serializable sealed root; each subtype wraps one kind of preference value.
 */
package eu.kanade.tachiyomi.data.backup.full.models

import kotlinx.serialization.Serializable

@Serializable
sealed class PreferenceValue
