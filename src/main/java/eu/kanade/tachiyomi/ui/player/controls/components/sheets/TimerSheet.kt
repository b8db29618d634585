package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import eu.kanade.presentation.more.onboarding.OnboardingContent
import eu.kanade.presentation.player.components.PlayerSheet
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The sleep timer's sheet: the time left on [remainingTime] (seconds) with a button that cancels
 * the timer, and an hours wheel and a minutes wheel whose time OK hands to [onSelectTimer] in
 * seconds (zero turns the timer off).
 */
@Composable
fun TimerSheet(
    onDismissRequest: () -> Unit,
    onSelectTimer: (Int) -> Unit,
    modifier: Modifier?,
    remainingTime: Int,
) {
    val hours = remember { mutableIntStateOf(remainingTime / 3600) }
    val minutes = remember { mutableIntStateOf(remainingTime % 3600 / 60) }
    Popup(onDismissRequest = onDismissRequest, properties = PopupProperties(focusable = true)) {
        PlayerSheet(onDismissRequest = onDismissRequest, modifier = modifier ?: Modifier) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(MR.strings.timer_title), style = MaterialTheme.typography.titleMedium)
                if (remainingTime > 0) {
                    Text(stringResource(MR.strings.timer_remaining).format(DateUtils.formatElapsedTime(remainingTime.toLong())))
                    TextButton(onClick = {
                        onSelectTimer(0)
                        onDismissRequest()
                    }) { Text(stringResource(MR.strings.timer_cancel_timer)) }
                }
                Text(stringResource(MR.strings.timer_picker_pick_time))
                Row(Modifier.fillMaxWidth()) {
                    Column(Modifier.weight(1f)) {
                        OnboardingContent((0..23).map { "$it h" }, hours.intValue) { it: Int -> hours.intValue = it }
                            .invoke(this, currentComposer, 0)
                    }
                    Column(Modifier.weight(1f)) {
                        OnboardingContent((0..59).map { "$it min" }, minutes.intValue) { it: Int -> minutes.intValue = it }
                            .invoke(this, currentComposer, 0)
                    }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) }
                    TextButton(onClick = {
                        onSelectTimer(hours.intValue * 3600 + minutes.intValue * 60)
                        onDismissRequest()
                    }) { Text(stringResource(MR.strings.action_ok)) }
                }
            }
        }
    }
}
