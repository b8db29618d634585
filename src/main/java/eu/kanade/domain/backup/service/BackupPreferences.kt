package eu.kanade.domain.backup.service

import tachiyomi.core.common.preference.PreferenceStore

/** How often the library is backed up on its own, and when that last happened. */
class BackupPreferences(
    val preferenceStore: PreferenceStore,
) {

    /** Hours between automatic backups; 0 turns them off. */
    fun backupInterval() = preferenceStore.getInt("backup_interval", 12)

    fun lastAutoBackupTimestamp() = preferenceStore.getLong("last_auto_backup_timestamp", 0L)
}
