package eu.kanade.tachiyomi.ui.player.cast

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import eu.kanade.tachiyomi.ui.player.CastManager
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The player's cast button: lists the Cast devices found; picking one casts the episode that plays.
 * While casting it offers to stop.
 */
@Composable
fun CastButton(viewModel: PlayerViewModel, tint: Color) {
    val context = LocalContext.current
    val castManager = remember(viewModel) { CastManager(context, viewModel) }
    DisposableEffect(castManager) { onDispose { castManager.release() } }
    val state by castManager.castState.collectAsState()
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(
                if (state == CastManager.CastState.CONNECTED) Icons.Default.CastConnected else Icons.Default.Cast,
                contentDescription = stringResource(MR.strings.action_cast),
                tint = tint,
            )
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            if (state == CastManager.CastState.CONNECTED) {
                DropdownMenuItem(text = { Text(stringResource(MR.strings.action_stop_casting)) }, onClick = { expanded = false; castManager.disconnect() })
            } else {
                castManager.devices.forEach { device ->
                    DropdownMenuItem(text = { Text(device.friendlyName) }, onClick = { expanded = false; castManager.connect(device) })
                }
            }
        }
    }
}
