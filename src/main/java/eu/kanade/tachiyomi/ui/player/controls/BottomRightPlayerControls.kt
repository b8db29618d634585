package eu.kanade.tachiyomi.ui.player.controls

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.CustomButtonAction
import tachiyomi.domain.custombuttons.model.CustomButton
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The controls at the bottom right: the primary custom button [customButton] titled
 * [customButtonTitle] (a press runs its script, a long press its long-press script), the screenshot
 * button while a screenshot can be taken, and the quality [qualityLabel] (which opens the quality
 * sheet). CustomButtonComponentContent restarts it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BottomRightPlayerControls(
    customButton: CustomButton?,
    customButtonTitle: String,
    qualityLabel: String,
    onQualityClick: () -> Unit,
    isScreenshotAvailable: Boolean,
    onScreenshotClick: () -> Unit,
    onCustomButtonLongClick: () -> Unit,
    modifier: Modifier,
) {
    val tint = Color.White
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (customButton != null) {
            Box(
                modifier = Modifier
                    .combinedClickable(
                        onClick = { CustomButtonAction(customButton, 0).invoke() },
                        onLongClick = onCustomButtonLongClick,
                        role = Role.Button,
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                Text(customButtonTitle, color = tint)
            }
        }
        if (isScreenshotAvailable) {
            ControlButton(Icons.Default.PhotoCamera, stringResource(MR.strings.screenshot), onScreenshotClick, onScreenshotClick)
        }
        TextButton(onClick = onQualityClick) {
            Text(qualityLabel, color = tint)
        }
    }
}
