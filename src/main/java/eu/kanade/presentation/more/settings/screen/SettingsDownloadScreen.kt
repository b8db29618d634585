package eu.kanade.presentation.more.settings.screen

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import eu.kanade.presentation.anime.ScreenContentLambda
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.tachiyomi.data.download.DownloadProvider
import eu.kanade.tachiyomi.data.download.Downloader
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap
import tachiyomi.domain.download.service.DownloadPreferences
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/**
 * Download settings: where downloads go, deleting them once watched, how many run at once and the
 * speed limit (set in a dialog, kept only when confirmed).
 */
object SettingsDownloadScreen : SearchableSettings {

    override fun getTitleRes(): StringResource = MR.strings.pref_category_downloads

    @Composable
    override fun getPreferences(): List<Preference> {
        val preferences = remember { Injekt.get<DownloadPreferences>() }
        val provider = remember { Injekt.get<DownloadProvider>() }
        val directory by preferences.downloadsDirectory().collectAsState()
        val speedLimit by preferences.downloadSpeedLimit().collectAsState()
        val speedDialogState = remember { mutableStateOf(false) }
        var showSpeedDialog by speedDialogState
        if (showSpeedDialog) {
            val selected = remember { mutableIntStateOf(speedLimit) }
            SelectionDialog(
                initialValue = speedLimit,
                onDismiss = { showSpeedDialog = false },
                onSelect = { selected.intValue = it },
                // SettingsResetAction's download confirm: the chosen limit is stored, then the dialog closes.
                onConfirm = SettingsResetAction(preferences, selected, speedDialogState, 0)::invoke,
            )
        }
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_storage_location),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.EditTextPreference(
                        pref = preferences.downloadsDirectory(),
                        title = stringResource(MR.strings.pref_storage_location),
                        subtitle = directory.ifBlank { provider.downloadsDir.path },
                    ),
                    Preference.PreferenceItem.InfoPreference(stringResource(MR.strings.pref_storage_location_info)),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_remove_after_read),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.SwitchPreference(
                        pref = preferences.removeAfterMarkedAsSeen(),
                        title = stringResource(MR.strings.pref_remove_after_marked_as_read),
                    ),
                ),
            ),
            Preference.PreferenceGroup(
                title = stringResource(MR.strings.pref_category_downloads),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.ListPreference(
                        pref = preferences.numberOfDownloads(),
                        title = stringResource(MR.strings.pref_download_slots),
                        subtitle = stringResource(MR.strings.download_slots_info),
                        entries = (1..Downloader.MAX_SLOTS).associateWith { it.toString() }.toImmutableMap(),
                    ),
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(MR.strings.download_speed_limit),
                        subtitle = if (speedLimit > 0) "$speedLimit KiB/s" else stringResource(MR.strings.download_speed_limit_hint),
                        onClick = { showSpeedDialog = true },
                    ),
                ),
            ),
        )
    }

    /**
     * The speed limit dialog: a number in KiB/s (0 for none), stepped with − and + or typed, drawn
     * by the download-setting row (ScreenContentLambda kind 3); each change goes to
     * [onSelect].
     */
    @Composable
    fun SelectionDialog(
        initialValue: Int,
        onDismiss: () -> Unit,
        onSelect: (Int) -> Unit,
        onConfirm: () -> Unit,
    ) {
        var value by remember { mutableIntStateOf(initialValue) }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(MR.strings.download_speed_limit)) },
            text = {
                ScreenContentLambda(value, { changed: Int ->
                    value = changed
                    onSelect(changed)
                }).invoke(currentComposer, 0)
            },
            confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(MR.strings.action_ok)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(MR.strings.action_cancel)) } },
        )
    }
}
