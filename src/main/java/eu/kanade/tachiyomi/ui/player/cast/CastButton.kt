package eu.kanade.tachiyomi.ui.player.cast

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import eu.kanade.tachiyomi.ui.player.CastManager
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The cast manager of the player [viewModel], released when it leaves the composition. */
@Composable
fun rememberCastManager(viewModel: PlayerViewModel): CastManager {
    val context = LocalContext.current
    val castManager = remember(viewModel) { CastManager(context, viewModel) }
    DisposableEffect(castManager) { onDispose { castManager.release() } }
    return castManager
}

/**
 * The menu of the player's cast button: lists the Cast devices found; picking one casts the
 * episode that plays. While casting it offers to stop.
 */
@Composable
fun CastDevicesMenu(castManager: CastManager, expanded: Boolean, onDismissRequest: () -> Unit) {
    val state by castManager.castState.collectAsState()
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest) {
        if (state == CastManager.CastState.CONNECTED) {
            DropdownMenuItem(text = { Text(stringResource(MR.strings.action_stop_casting)) }, onClick = { onDismissRequest(); castManager.disconnect() })
        } else {
            castManager.devices.forEach { device ->
                DropdownMenuItem(text = { Text(device.friendlyName) }, onClick = { onDismissRequest(); castManager.connect(device) })
            }
        }
    }
}
