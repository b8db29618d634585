package eu.kanade.tachiyomi.data.backup.create

import eu.kanade.tachiyomi.data.backup.full.models.Backup

/**
 * What a backup holds besides the library's anime, or what of a backup is restored: the
 * categories (and each anime's place in them), the episodes with what was watched, the app's
 * settings.
 */
data class BackupOptions(
    val categories: Boolean = true,
    val episodes: Boolean = true,
    val appSettings: Boolean = true,
) {
    /** [backup] without the parts left out. */
    fun applyTo(backup: Backup): Backup = backup.copy(
        backupAnime = backup.backupAnime.map {
            it.copy(
                categories = if (categories) it.categories else emptyList(),
                episodes = if (episodes) it.episodes else emptyList(),
            )
        },
        backupCategories = if (categories) backup.backupCategories else emptyList(),
        backupPreferences = if (appSettings) backup.backupPreferences else emptyList(),
    )
}
