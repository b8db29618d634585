/*
 * Shows the player's current dialog, as chosen by the view model's dialogShown flow: the episode
 * list, a confirmation for leaving the player, or a number picker. Every dialog closes through the
 * same dismiss action, which is built from SheetDismissAction. Choosing an episode goes to the
 * view model's changeEpisode, and confirming the leave finishes the hosting activity.
 */
package eu.kanade.tachiyomi.ui.player.controls

import android.app.Activity
import androidx.compose.runtime.currentComposer
import dialogs.PickerDialogLambda
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import eu.kanade.tachiyomi.ui.player.Dialogs
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.EpisodeListDialog
import eu.kanade.tachiyomi.ui.player.controls.components.dialogs.PlayerDialog
import java.text.DateFormat
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The dialog the view model shows: the episode list, a number picker, or leaving the player. */
@Composable
fun PlayerDialogs(viewModel: PlayerViewModel) {
    val dialog by viewModel.dialogShown.collectAsState()
    // This is null when the composition's context is not an Activity, and confirming GoBack then
    // does nothing.
    val activity = LocalContext.current as? Activity
    val dismiss = { SheetDismissAction(viewModel, 3).invoke(); Unit }
    // Binding the value to a local lets the IntegerPicker branch read its fields, because a
    // delegated property can't be smart cast.
    when (val shown = dialog) {
        Dialogs.None -> Unit
        Dialogs.EpisodeList -> {
            val episode by viewModel.currentEpisode.collectAsState()
            val playlist by viewModel.currentPlaylist.collectAsState()
            EpisodeListDialog(
                currentEpisodeId = episode?.id,
                playlist = playlist,
                dateFormat = remember { DateFormat.getDateInstance(DateFormat.MEDIUM) },
                onEpisodeClick = viewModel::changeEpisode,
                onDismissRequest = dismiss,
            )
        }
        Dialogs.GoBack -> PlayerDialog(
            title = stringResource(MR.strings.action_back),
            onConfirmRequest = { activity?.finish() },
            onDismissRequest = dismiss,
        )
        is Dialogs.IntegerPicker -> PickerDialogLambda(
            shown.defaultValue, shown.minValue, shown.maxValue, shown.step, shown.nameFormat, shown.title, shown.onChange,
            {
                // The picker's own dismiss callback runs first, and the shared dismiss runs after
                // it.
                shown.onDismissRequest()
                dismiss()
            },
            0,
        ).invoke(currentComposer, 0)
    }
}
