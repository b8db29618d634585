/*
 * Picks the player's bottom sheet from a Sheets value and wires it to the data and callbacks its
 * caller passes in, drawing nothing for None. The function is not itself marked composable; it
 * takes a Composer and runs its body through composeWith. The More branch also reads the value
 * LocalPlayerControls provides, for video tracks, their selection and opening the screenshot
 * sheet. The audio branch keeps its own flag for the add-track dialog. Sheets reach panels only
 * through onOpenPanel.
 */
package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.vivvvek.seeker.Segment
import eu.kanade.tachiyomi.animesource.model.Hoster
import eu.kanade.tachiyomi.ui.player.Decoder
import eu.kanade.tachiyomi.ui.player.Panels
import eu.kanade.tachiyomi.ui.player.PlayerViewModel.VideoTrack
import eu.kanade.tachiyomi.ui.player.Sheets
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.AddTrackDialog
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.AudioTracksSheet
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.ChaptersSheet
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.HosterState
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.MoreSheet
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.PlaybackSpeedSheet
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.QualitySheet
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.ScreenshotSheet
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.SubtitlesSheet
import eu.kanade.tachiyomi.ui.player.handleCustomButton
import java.io.InputStream
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The player's bottom sheets: the one [sheetShown] names (none for [Sheets.None]) over its data
 * and actions: subtitle and audio tracks, qualities (hosters and their videos), chapters, speed,
 * more options (decoder, sleep timer, custom buttons, panels) and screenshot.
 */
fun PlayerSheets(
    sheetShown: Sheets,
    subtitles: ImmutableList<VideoTrack>,
    selectedSubtitles: ImmutableList<Int>,
    onAddSubtitle: (String) -> Unit,
    onSelectSubtitle: (Int) -> Unit,
    audioTracks: ImmutableList<VideoTrack>,
    selectedAudio: Int,
    onAddAudio: (String) -> Unit,
    onSelectAudio: (Int) -> Unit,
    isEpisodeOnline: Boolean,
    hosterList: List<Hoster>,
    hosterState: List<HosterState>,
    selectedVideoIndex: Pair<Int, Int>,
    onClickHoster: (Int) -> Unit,
    onClickVideo: (Int, Int) -> Unit,
    displayHosters: Pair<Boolean, Boolean>,
    chapter: Segment?,
    chapters: ImmutableList<Segment>,
    onSeekToChapter: (Int) -> Unit,
    decoder: Decoder,
    onUpdateDecoder: (Decoder) -> Unit,
    speed: Float,
    onSpeedChange: (Float) -> Unit,
    sleepTimerTimeRemaining: Int,
    onStartSleepTimer: (Int) -> Unit,
    buttons: ImmutableList<CustomButton>,
    showSubtitles: Boolean,
    onToggleShowSubtitles: (Boolean) -> Unit,
    cachePath: String,
    onSetAsCover: (() -> InputStream) -> Unit,
    onShare: (() -> InputStream) -> Unit,
    onSave: (() -> InputStream) -> Unit,
    takeScreenshot: (String, Boolean) -> InputStream?,
    onDismissRequest: () -> Unit,
    onOpenPanel: (Panels) -> Unit,
    onShowEpisodeList: () -> Unit,
    dismissOnSelect: Boolean,
    composer: Composer,
    changed: Int,
) = composeWith(composer) {
    when (sheetShown) {
        Sheets.None -> Unit
        // The two shortcuts don't show panels themselves; they pass SubtitleSettings or
        // SubtitleDelay to onOpenPanel.
        Sheets.SubtitleTracks -> SubtitlesSheet(
            tracks = subtitles,
            selectedTracks = selectedSubtitles,
            onSelect = onSelectSubtitle,
            onAddSubtitle = onAddSubtitle,
            onOpenSubtitleSettings = { onOpenPanel(Panels.SubtitleSettings) },
            onOpenSubtitleDelay = { onOpenPanel(Panels.SubtitleDelay) },
            onDismissRequest = onDismissRequest,
        )
        Sheets.AudioTracks -> {
            // The flag is remembered inside this branch, so it starts false each time the audio
            // sheet is shown again and is forgotten when another sheet replaces it.
            var adding by remember { mutableStateOf(false) }
            AudioTracksSheet(
                tracks = audioTracks,
                selectedId = selectedAudio,
                onSelect = onSelectAudio,
                onAddAudioTrack = { adding = true },
                onOpenDelayPanel = { onOpenPanel(Panels.AudioDelay) },
                onDismissRequest = onDismissRequest,
                modifier = Modifier,
            )
            // The dialog is drawn over the sheet while the flag is set. Its trailing lambda clears
            // the flag so the dialog goes away, and onAddAudio receives the string it reports.
            if (adding) AddTrackDialog(stringResource(MR.strings.player_sheets_add_ext_audio), onAddAudio) { adding = false }
        }
        // The same dismissOnSelect value goes to this sheet and to the chapters sheet. Hoster and
        // video selections are passed through unchanged.
        Sheets.QualityTracks -> QualitySheet(
            isEpisodeOnline = isEpisodeOnline,
            hosterList = hosterList,
            hosterState = hosterState,
            selectedVideoIndex = selectedVideoIndex,
            onClickHoster = onClickHoster,
            onClickVideo = onClickVideo,
            displayHosters = displayHosters,
            onDismissRequest = onDismissRequest,
            dismissOnSelect = dismissOnSelect,
            modifier = Modifier,
        )
        // A chosen chapter reaches onSeekToChapter as an index. chapter is passed as
        // currentChapter and may be null.
        Sheets.Chapters -> ChaptersSheet(
            chapters = chapters,
            currentChapter = chapter,
            onClick = onSeekToChapter,
            onDismissRequest = onDismissRequest,
            dismissOnSelect = dismissOnSelect,
        )
        Sheets.PlaybackSpeed -> PlaybackSpeedSheet(
            speed = speed,
            onSpeedChange = onSpeedChange,
            onDismissRequest = onDismissRequest,
            modifier = Modifier,
        )
        Sheets.More -> {
            // The !! throws when no LocalPlayerControls value is provided, so the More sheet can
            // only be shown under a provider. PlayerUpdates returns quietly in that case instead.
            val viewModel = LocalPlayerControls.current!!
            // Video tracks and the selected one are collected here rather than passed in, and only
            // while this sheet is shown.
            val videoTracks by viewModel.videoTracks.collectAsState()
            val selectedVideoTrack by viewModel.selectedVideoTrack.collectAsState()
            MoreSheet(
                decoder = decoder,
                onUpdateDecoder = onUpdateDecoder,
                remainingTime = sleepTimerTimeRemaining,
                onStartTimer = onStartSleepTimer,
                videoTracks = videoTracks,
                selectedVideoTrack = selectedVideoTrack,
                onSelectVideoTrack = viewModel::selectVideoTrack,
                buttons = buttons,
                onPressButton = ::handleCustomButton,
                onOpenPanel = onOpenPanel,
                onOpenScreenshot = { viewModel.showSheet(Sheets.Screenshot) },
                onShowEpisodeList = onShowEpisodeList,
                onDismissRequest = onDismissRequest,
            )
        }
        Sheets.Screenshot -> ScreenshotSheet(
            hasSubTracks = subtitles.isNotEmpty(),
            showSubtitles = showSubtitles,
            onToggleShowSubtitles = onToggleShowSubtitles,
            cachePath = cachePath,
            onSetAsCover = onSetAsCover,
            onShare = onShare,
            onSave = onSave,
            takeScreenshot = takeScreenshot,
            onDismissRequest = onDismissRequest,
            modifier = Modifier,
        )
    }
}
