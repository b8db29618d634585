package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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

/** A track row: a radio button, checked while [selected], and [title]; a tap calls [onClick]. */
@Composable
fun AudioTrackItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(title)
    }
}
