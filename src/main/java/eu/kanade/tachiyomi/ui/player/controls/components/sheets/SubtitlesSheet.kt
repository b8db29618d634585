package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.tachiyomi.ui.player.PlayerViewModel.VideoTrack
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The loaded file's subtitle tracks; choosing one shows it (choosing the shown one hides it).
 * Below: add an external subtitle file, the subtitle settings and the subtitle delay.
 */
@Composable
fun SubtitlesSheet(
    tracks: ImmutableList<VideoTrack>,
    selectedTracks: ImmutableList<Int>,
    onSelect: (Int) -> Unit,
    onAddSubtitle: (String) -> Unit,
    onOpenSubtitleSettings: () -> Unit,
    onOpenSubtitleDelay: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    GenericTracksSheet(
        title = stringResource(MR.strings.pref_player_subtitle),
        tracks = tracks,
        onDismissRequest = onDismissRequest,
        track = { TrackItem(it, it.id in selectedTracks, { onSelect(it.id) }) },
        modifier = modifier,
        footer = {
            AddTrackAction(stringResource(MR.strings.player_sheets_add_ext_sub), onAddSubtitle)
            TrackActionRow(stringResource(MR.strings.player_sheets_subtitles_settings_title), onOpenSubtitleSettings)
            TrackActionRow(stringResource(MR.strings.player_sheets_sub_delay_title), onOpenSubtitleDelay)
        },
    )
}
