package eu.kanade.domain.storage.service

import tachiyomi.core.common.preference.PreferenceStore

/** The folder the user picked for backups, downloads and the local source (a document tree address). */
class StoragePreferences(
    val preferenceStore: PreferenceStore,
) {

    fun baseStorageDirectory() = preferenceStore.getString("storage_dir", "")
}
