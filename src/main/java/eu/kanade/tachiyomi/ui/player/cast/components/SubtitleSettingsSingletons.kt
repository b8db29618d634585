@file:JvmName("SubtitleSettingsSingletons")

package eu.kanade.tachiyomi.ui.player.cast.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The fixed texts of the cast subtitle settings dialog (the compiler's singletons of
 * SubtitleSettingsDialog.kt, which that file and ComposeContentLambda's button row take from here).
 */
object `ComposableSingletons$SubtitleSettingsDialogKt` {
    /** The dialog's title. */
    @JvmField val title: @Composable () -> Unit = { Text(stringResource(MR.strings.player_sheets_subtitles_settings_title)) }

    /** The reset button's label. */
    @JvmField val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_reset)) }

    /** The confirm button's label. */
    @JvmField val primaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_ok)) }
}
