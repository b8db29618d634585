package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import eu.kanade.presentation.browse.TracksSheetContent
import eu.kanade.tachiyomi.ui.player.PlayerViewModel.VideoTrack
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The loaded file's subtitle tracks; choosing one shows it (choosing the shown one hides it).
 * Below (TracksSheetContent): the subtitle settings and delay rows, then the row that opens the
 * dialog adding an external subtitle file.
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
    var adding by remember { mutableStateOf(false) }
    GenericTracksSheet(
        title = stringResource(MR.strings.pref_player_subtitle),
        tracks = tracks,
        onDismissRequest = onDismissRequest,
        track = { TrackItem(it, it.id in selectedTracks, { onSelect(it.id) }) },
        modifier = modifier,
        footer = {
            TracksSheetContent({ adding = true }, onOpenSubtitleSettings, onOpenSubtitleDelay).invoke(currentComposer, 0)
        },
    )
    if (adding) {
        AddTrackDialog(stringResource(MR.strings.player_sheets_add_ext_sub), onAddSubtitle) { adding = false }
    }
}
