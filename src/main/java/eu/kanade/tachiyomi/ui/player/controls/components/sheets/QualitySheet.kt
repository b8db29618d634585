package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.player.components.PlayerSheet
import eu.kanade.tachiyomi.animesource.model.Hoster
import eu.kanade.tachiyomi.animesource.model.Video
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** Where a hoster's video list stands. */
sealed class HosterState {
    abstract val name: String

    data class Idle(override val name: String) : HosterState()

    data class Loading(override val name: String) : HosterState()

    data class Error(override val name: String) : HosterState()

    data class Ready(
        override val name: String,
        val videoList: List<Video>,
        val videoState: List<Video.State>,
    ) : HosterState()
}

/**
 * The quality sheet: each hoster with its state, and the videos of the ready ones; the video
 * playing is marked. A hoster's name is shown when [displayHosters] asks for it.
 */
@Composable
fun QualitySheet(
    isEpisodeOnline: Boolean,
    hosterList: List<Hoster>,
    hosterState: List<HosterState>,
    selectedVideoIndex: Pair<Int, Int>,
    onClickHoster: (Int) -> Unit,
    onClickVideo: (Int, Int) -> Unit,
    displayHosters: Pair<Boolean, Boolean>,
    onDismissRequest: () -> Unit,
    dismissOnSelect: Boolean,
    modifier: Modifier,
) {
    PlayerSheet(onDismissRequest = onDismissRequest) {
        Column(modifier.padding(vertical = 16.dp)) {
            Text(
                text = stringResource(MR.strings.player_sheets_qualities_title),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            hosterState.forEachIndexed { hosterIndex, state ->
                if (displayHosters.first || hosterState.size > 1) {
                    HosterItem(
                        hosterState = state,
                        selected = selectedVideoIndex.first == hosterIndex,
                        enabled = isEpisodeOnline,
                        onClick = { onClickHoster(hosterIndex) },
                        modifier = Modifier,
                    )
                }
                if (state is HosterState.Ready) {
                    state.videoList.forEachIndexed { videoIndex, video ->
                        VideoQualityItem(
                            video = video,
                            videoState = state.videoState.getOrElse(videoIndex) { Video.State.QUEUE },
                            selected = selectedVideoIndex == Pair(hosterIndex, videoIndex),
                            onClick = {
                                onClickVideo(hosterIndex, videoIndex)
                                if (dismissOnSelect) onDismissRequest()
                            },
                            enabled = true,
                            modifier = Modifier,
                        )
                    }
                }
            }
        }
    }
}

/** A hoster's row: its name and what its video list is doing. */
@Composable
fun HosterItem(
    hosterState: HosterState,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(hosterState.name, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
        when (hosterState) {
            is HosterState.Idle -> Text(stringResource(MR.strings.player_hoster_tap_to_load))
            is HosterState.Loading -> Text("…")
            is HosterState.Error -> Text(stringResource(MR.strings.player_hoster_failed))
            is HosterState.Ready -> Unit
        }
    }
}

/** One video of a hoster: its quality label, marked when it plays. */
@Composable
fun VideoQualityItem(
    video: Video,
    videoState: Video.State,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled && videoState != Video.State.ERROR, onClick = onClick)
            .padding(horizontal = 32.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        VideoQualityLabel(video, videoState == Video.State.LOAD_VIDEO, selected, Modifier.weight(1f))
        VideoStateIndicator(videoState, selected)
    }
}

/** A check on the video playing, a warning on one that failed to load. */
@Composable
fun VideoStateIndicator(videoState: Video.State, selected: Boolean) {
    when {
        videoState == Video.State.ERROR -> Icon(Icons.Default.Warning, contentDescription = null, tint = MaterialTheme.colorScheme.error)
        selected -> Icon(Icons.Default.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}

/** A video's quality, bold when [selected]; "…" follows it while it loads. */
@Composable
fun VideoQualityLabel(
    video: Video,
    loading: Boolean,
    selected: Boolean,
    modifier: Modifier,
) {
    Text(
        text = video.quality + if (loading) " …" else "",
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        modifier = modifier,
    )
}
