/*
 * Wraps player dialogs in a Compose Dialog capped at 560 dp wide and passes the title, content and
 * callbacks to PlayerDialogContent.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import dialogs.PlayerDialogContent

/**
 * A dialog of the player: [title], [content], and Cancel/OK buttons when [onConfirmRequest] is
 * given; a tap outside dismisses it. PlayerDialogContent draws it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlayerDialog(
    title: String,
    modifier: Modifier = Modifier,
    onConfirmRequest: (() -> Unit)? = null,
    onDismissRequest: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Box(modifier.widthIn(max = 560.dp)) {
            // content is cast to its function type so it can be passed to PlayerDialogContent; a
            // null content stays null.
            PlayerDialogContent(
                title,
                content as Function2<Composer, Int, Unit>?,
                onConfirmRequest,
                onDismissRequest,
                {
                    // The combined callback runs onConfirmRequest, when one is given, and then
                    // onDismissRequest, so confirming also calls the dismiss callback.
                    onConfirmRequest?.invoke()
                    onDismissRequest()
                },
                0,
            ).invoke(currentComposer, 0)
        }
    }
}
