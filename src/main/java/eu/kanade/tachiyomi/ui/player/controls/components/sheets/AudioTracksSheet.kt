package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.tachiyomi.ui.player.PlayerViewModel.VideoTrack
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The loaded file's audio tracks, the one playing checked; the row that asks for an external audio
 * file ([onAddAudioTrack]; its caller shows the dialog); the audio delay. The form MultiSheetLambda's
 * restart calls.
 */
@Composable
fun AudioTracksSheet(
    tracks: ImmutableList<VideoTrack>,
    selectedId: Int,
    onSelect: (Int) -> Unit,
    onAddAudioTrack: () -> Unit,
    onOpenDelayPanel: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
) {
    GenericTracksSheet(
        title = stringResource(MR.strings.pref_player_audio),
        tracks = tracks,
        onDismissRequest = onDismissRequest,
        track = { TrackItem(it, it.id == selectedId, { onSelect(it.id) }) },
        modifier = modifier,
        footer = {
            TrackActionRow(stringResource(MR.strings.player_sheets_add_ext_audio), onAddAudioTrack)
            TrackActionRow(stringResource(MR.strings.player_sheets_audio_delay_title), onOpenDelayPanel)
        },
    )
}
