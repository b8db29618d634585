package eu.kanade.domain.source.service

import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.domain.library.model.LibraryDisplayMode

/**
 * Settings of the sources and extensions: which languages and sources show, which are pinned, the
 * source used last, and the extensions the user trusted.
 */
class SourcePreferences(
    private val preferenceStore: PreferenceStore,
) {
    /** Languages whose sources and extensions show; "all" and "other" stand for sources of no one language. */
    fun enabledLanguages() = preferenceStore.getStringSet("source_languages", setOf("all", "en"))

    /** Ids, as text, of the sources the user hid. */
    fun disabledSources() = preferenceStore.getStringSet("hidden_catalogues", emptySet())

    /** Ids, as text, of the sources listed first. */
    fun pinnedSources() = preferenceStore.getStringSet("pinned_catalogues", emptySet())

    fun lastUsedSource() = preferenceStore.getLong("last_catalogue_source", -1L)

    /** How a source's browse screen lays out its anime: the name of a [LibraryDisplayMode]. */
    fun sourceDisplayMode() = preferenceStore.getString("pref_display_mode_catalogue", LibraryDisplayMode.ComfortableGrid.name)

    /** "pkgName:versionCode:signatureHash" of each extension the user trusted. */
    fun trustedExtensions() = preferenceStore.getStringSet("trusted_extensions", emptySet())
}
