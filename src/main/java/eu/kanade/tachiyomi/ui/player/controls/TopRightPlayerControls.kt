/*
 * Lays out the player's top-right row: an autoplay switch, then the subtitle, audio, optional
 * episode-list, cast and more buttons, in that order. Each button is a ControlButton, a 48 dp box
 * whose icon handles both a press and a long press and carries its title for accessibility. The
 * row only forwards taps to the callbacks it is given and holds no state of its own.
 */
package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.ui.player.CastManager
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The controls at the top right: the autoplay switch, subtitles and audio (a long press opens
 * their settings or delay panel), the episode list where the playlist has one, more options (a long
 * press opens the video filters) and the cast button (a long press stops casting).
 * ExtensionsContentLambda restarts it.
 */
@Composable
fun TopRightPlayerControls(
    autoPlayEnabled: Boolean,
    onToggleAutoPlay: (Boolean) -> Unit,
    onSubtitlesClick: () -> Unit,
    onSubtitlesLongClick: () -> Unit,
    onAudioClick: () -> Unit,
    onAudioLongClick: () -> Unit,
    onMoreClick: () -> Unit,
    isEpisodeListAvailable: Boolean,
    onEpisodeListClick: () -> Unit,
    onMoreLongClick: () -> Unit,
    castState: CastManager.CastState,
    onCastClick: () -> Unit,
    onCastLongClick: () -> Unit,
    modifier: Modifier,
) {
    // The label follows the switch's state and is set as its content description in the semantics
    // block below, so screen readers announce the current mode.
    val autoPlayLabel = stringResource(if (autoPlayEnabled) MR.strings.enable_auto_play else MR.strings.disable_auto_play)
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Switch(
            checked = autoPlayEnabled,
            onCheckedChange = onToggleAutoPlay,
            modifier = Modifier.padding(horizontal = 4.dp).semantics {
                contentDescription = autoPlayLabel
            },
        )
        // A long press on subtitles or audio goes to its own callback, separate from the tap.
        ControlButton(Icons.Default.Subtitles, stringResource(MR.strings.pref_player_subtitle), onSubtitlesClick, onSubtitlesLongClick)
        ControlButton(Icons.Default.Audiotrack, stringResource(MR.strings.pref_player_audio), onAudioClick, onAudioLongClick)
        if (isEpisodeListAvailable) {
            // Both the press and the long press open the episode list, so this button has no
            // separate long-press action.
            ControlButton(Icons.AutoMirrored.Filled.PlaylistPlay, stringResource(MR.strings.episodes), onEpisodeListClick, onEpisodeListClick)
        }
        // The icon changes only for CONNECTED; every other cast state shows the plain cast icon.
        ControlButton(
            if (castState == CastManager.CastState.CONNECTED) Icons.Default.CastConnected else Icons.Default.Cast,
            stringResource(MR.strings.action_cast),
            onCastClick,
            onCastLongClick,
        )
        ControlButton(Icons.Default.MoreVert, stringResource(MR.strings.player_sheets_more_title), onMoreClick, onMoreLongClick)
    }
}

/** An icon of the player's controls that takes a press and a long press. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ControlButton(icon: ImageVector, title: String, onClick: () -> Unit, onLongClick: () -> Unit) {
    // The fixed 48 dp square gives every icon the same touch area. combinedClickable gives it the
    // Button role and uses title as the click label.
    Box(
        modifier = Modifier
            .size(48.dp)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick, role = Role.Button, onClickLabel = title),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is always white, ignoring the theme's content color.
        Icon(icon, contentDescription = title, tint = Color.White)
    }
}
