package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import eu.kanade.presentation.player.components.SwitchPreference
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.player.components.PlayerSheet
import java.io.InputStream
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Takes a screenshot of the playing video (with subtitles when [showSubtitles] and the file has
 * some) and sets it as the anime's cover, shares it or saves it. Each action takes the screenshot
 * afresh through [takeScreenshot] into [cachePath].
 */
@Composable
fun ScreenshotSheet(
    hasSubTracks: Boolean,
    showSubtitles: Boolean,
    onToggleShowSubtitles: (Boolean) -> Unit,
    cachePath: String,
    onSetAsCover: (() -> InputStream) -> Unit,
    onShare: (() -> InputStream) -> Unit,
    onSave: (() -> InputStream) -> Unit,
    takeScreenshot: (String, Boolean) -> InputStream?,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
) {
    val screenshot: () -> InputStream = { takeScreenshot(cachePath, hasSubTracks && showSubtitles)!! }
    PlayerSheet(onDismissRequest = onDismissRequest, modifier = modifier) {
        Column(Modifier.padding(vertical = 16.dp)) {
            Text(
                stringResource(MR.strings.screenshot),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            listOf(
                MR.strings.set_as_cover to onSetAsCover,
                MR.strings.action_share to onShare,
                MR.strings.action_save to onSave,
            ).forEach { (label, action) ->
                Text(
                    stringResource(label),
                    modifier = Modifier.fillMaxWidth().clickable {
                        action(screenshot)
                        onDismissRequest()
                    }.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
            if (hasSubTracks) {
                SwitchPreference(showSubtitles, onToggleShowSubtitles, { Text(stringResource(MR.strings.screenshot_show_subs)) }, Modifier)
            }
        }
    }
}
