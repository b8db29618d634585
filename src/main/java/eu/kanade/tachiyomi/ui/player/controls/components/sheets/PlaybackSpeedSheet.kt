package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.player.components.PlayerSheet
import eu.kanade.presentation.player.components.SpeedAdjustAction
import eu.kanade.tachiyomi.ui.player.controls.PlaybackSpeedAction
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import java.math.BigDecimal
import java.math.RoundingMode
import androidx.compose.ui.platform.LocalContext
import tachiyomi.core.common.i18n.stringResource as formatString
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** [speed] rounded to two decimals, as speeds are shown and stored. */
fun roundPlaybackSpeed(speed: Float): Float =
    BigDecimal(speed.toDouble()).setScale(2, RoundingMode.HALF_EVEN).toFloat()

/**
 * The speed sheet: a slider from 0.25x to 4x, the preset speeds (the current speed can be added), reset to 1x and "make default", which starts later playback at this speed.
 */
@Composable
fun PlaybackSpeedSheet(
    speed: Float,
    onSpeedChange: (Float) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
) {
    val preferences = remember { Injekt.get<PlayerPreferences>() }
    val presetsPreference = remember { preferences.speedPresets() }
    val presets by presetsPreference.changes().collectAsState(presetsPreference.get())
    val presetsState = remember(presets) { mutableStateOf(presets) }
    PlayerSheet(onDismissRequest = onDismissRequest) {
        Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(LocalContext.current.formatString(MR.strings.player_speed, roundPlaybackSpeed(speed).toString()))
            Slider(
                value = speed,
                onValueChange = { onSpeedChange(roundPlaybackSpeed(it)) },
                valueRange = 0.25f..4f,
                steps = 14,
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                presets.map { it.toFloat() }.sorted().forEach { preset ->
                    FilterChip(
                        selected = speed == preset,
                        onClick = { onSpeedChange(preset) },
                        label = { Text("${preset}x") },
                    )
                }
                IconButton(onClick = { PlaybackSpeedAction(preferences, speed, presetsState).invoke() }) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onSpeedChange(1f) }) { Text(stringResource(MR.strings.action_reset)) }
                TextButton(onClick = { SpeedAdjustAction(onSpeedChange, speed, 0).invoke() }) { Text("-0.01") }
                TextButton(onClick = { SpeedAdjustAction(onSpeedChange, speed, 1).invoke() }) { Text("+0.01") }
                FilterChip(
                    selected = preferences.playerSpeed().get() == speed,
                    onClick = { SpeedAdjustAction(preferences, speed, 2).invoke() },
                    label = { Text(stringResource(MR.strings.player_sheets_speed_make_default)) },
                )
            }
        }
    }
}
