package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import dev.vivvvek.seeker.Segment
import eu.kanade.tachiyomi.ui.player.Sheets
import eu.kanade.tachiyomi.ui.player.controls.components.TextControlsButton
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import tachiyomi.core.common.i18n.stringResource as formatString
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The controls at the bottom left: lock, rotate, the speed cycle (each press adds 0.25x, wrapping
 * from 2x) and the speed (which opens the speed sheet), and the chapter playing (which opens the
 * chapters sheet).
 */
@Composable
fun BottomLeftPlayerControls(
    playbackSpeed: Float,
    currentChapter: Segment?,
    onLockControls: () -> Unit,
    onRotateClick: () -> Unit,
    onPlaybackSpeedChange: (Float) -> Unit,
    onOpenSheet: (Sheets) -> Unit,
    modifier: Modifier,
) {
    val preferences = remember { Injekt.get<PlayerPreferences>() }
    val tint = Color.White
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onLockControls) { Icon(Icons.Default.Lock, contentDescription = null, tint = tint) }
        IconButton(onClick = onRotateClick) { Icon(Icons.Default.ScreenRotation, contentDescription = null, tint = tint) }
        IconButton(onClick = { PlaybackSpeedAction(playbackSpeed, onPlaybackSpeedChange, preferences).invoke() }) {
            Icon(Icons.Default.Speed, contentDescription = stringResource(MR.strings.player_sheets_speed_slider_label), tint = tint)
        }
        TextControlsButton(
            text = LocalContext.current.formatString(MR.strings.player_speed, playbackSpeed.toString()),
            onClick = { onOpenSheet(Sheets.PlaybackSpeed) },
            onLongClick = null,
            modifier = Modifier,
        )
        if (currentChapter != null) {
            TextButton(onClick = { onOpenSheet(Sheets.Chapters) }) {
                Icon(Icons.Default.Bookmarks, contentDescription = stringResource(MR.strings.player_sheets_chapters_title), tint = tint)
                Text(currentChapter.name, color = tint)
            }
        }
    }
}
