package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import tachiyomi.core.common.i18n.stringResource as formatString
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.player.components.PlayerSheet
import eu.kanade.tachiyomi.ui.player.PlayerViewModel.VideoTrack
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A sheet listing tracks under [title], each drawn by [track], with [footer] (actions) below.
 */
@Composable
fun <T> GenericTracksSheet(
    title: String,
    tracks: ImmutableList<T>,
    onDismissRequest: () -> Unit,
    track: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    footer: @Composable () -> Unit = {},
) {
    PlayerSheet(onDismissRequest = onDismissRequest, modifier = modifier) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
            TracksSection(title) {
                tracks.forEach { track(it) }
                footer()
            }
        }
    }
}

/** A section of a tracks sheet: [title] over its [content]. */
@Composable
fun TracksSection(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier) {
        Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 16.dp))
        content()
    }
}

/** A track row ([AudioTrackItem]'s), named by its title and language as the engine has them. */
@Composable
fun TrackItem(
    track: VideoTrack,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AudioTrackItem(trackName(track), selected, onClick, modifier)
}

@Composable
private fun trackName(track: VideoTrack): String {
    val title = track.name.ifEmpty { null }
    val id = track.id.toString()
    val context = LocalContext.current
    return when {
        title != null && track.language != null -> context.formatString(MR.strings.player_sheets_track_title_w_lang, id, title, track.language)
        title != null -> context.formatString(MR.strings.player_sheets_track_title_wo_lang, id, title)
        track.language != null -> context.formatString(MR.strings.player_sheets_track_lang_wo_title, id, track.language)
        else -> id
    }
}

/** A text button row of a tracks sheet. */
@Composable
fun TrackActionRow(label: String, onClick: () -> Unit) = TrackActionRow(label, onClick, null, null)

/** A text button row of a tracks sheet, with [modifier] and a leading [icon] where given. */
@Composable
fun TrackActionRow(label: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?) {
    TextButton(onClick = onClick, modifier = (modifier ?: Modifier).padding(horizontal = 8.dp)) {
        if (icon != null) Icon(icon, contentDescription = null)
        Text(label)
    }
}

/** Asks for the path or address of an external track file; [onAdd] gets it. */
@Composable
fun AddTrackDialog(title: String, onAdd: (String) -> Unit, onDismissRequest: () -> Unit) {
    var text by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true, label = { Text(title) }) },
        confirmButton = {
            TextButton(
                onClick = {
                    onAdd(text.trim())
                    onDismissRequest()
                },
                enabled = text.isNotBlank(),
            ) { Text(stringResource(MR.strings.action_add)) }
        },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}

/** A track sheet's add-file action: a row that opens [AddTrackDialog]. */
@Composable
fun AddTrackAction(label: String, onAdd: (String) -> Unit) {
    var adding by remember { mutableStateOf(false) }
    TrackActionRow(label) { adding = true }
    if (adding) AddTrackDialog(label, onAdd) { adding = false }
}
