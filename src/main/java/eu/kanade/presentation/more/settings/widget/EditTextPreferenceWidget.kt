/*
 * Shows a stored text setting as a row and edits it in a dialog. EditTextPreference only draws the
 * row: it picks the subtitle line from the value, the hint and the masking flags.
 * EditTextPreferenceWidget holds the dialog flag and a coroutine scope. It draws its row through
 * EditTextPreferenceLambda inside a clickable Box. It then opens an AlertDialog whose field state
 * is seeded from the current value. OK runs the suspending onConfirm in that scope.
 */
package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.launch
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The row of a text preference: [icon], [title] and [subtitle] (formatted with the value, or
 * [hint] while the value is blank); a [secret] value shows masked unless [visible].
 */
@Composable
fun EditTextPreference(
    title: String,
    subtitle: String?,
    value: String,
    hint: String = "",
    icon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    secret: Boolean = false,
    visible: Boolean = false,
) {
    // Masking keeps the length, so a five-character secret shows as five bullets.
    val shown = if (secret && !visible) "•".repeat(value.length) else value
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon gets its own 16dp end gap; with no icon the column starts right at the row's
        // padding.
        if (icon != null) Box(Modifier.padding(end = 16.dp)) { icon() }
        Column(modifier = Modifier.weight(1f)) {
            // When disabled, the text uses onSurface at 38% alpha; Color.Unspecified lets Text
            // fall back to its normal colour.
            val color = if (enabled) Color.Unspecified else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            Text(text = title, color = color, style = MaterialTheme.typography.titleLarge.copy(fontSize = MaterialTheme.typography.bodyLarge.fontSize))
            // The hint replaces the subtitle only when the value is blank and the hint is not.
            // Otherwise the subtitle is used as a format string: "Host: %s" with value "abc" gives
            // "Host: abc". A subtitle with no specifier shows unchanged, and a null subtitle gives
            // no line.
            val line = if (value.isBlank() && hint.isNotBlank()) hint else subtitle?.format(shown)
            if (!line.isNullOrBlank()) Text(text = line, color = color, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * A preference row over a stored text; a click opens a dialog with a field holding the value.
 * OK hands the text to [onConfirm], and the dialog closes when it returns true.
 */
@Composable
fun EditTextPreferenceWidget(
    title: String,
    subtitle: String?,
    icon: ImageVector?,
    value: String,
    secret: Boolean,
    onConfirm: suspend (String) -> Boolean,
    enabled: Boolean = true,
) {
    var isDialogShown by remember { mutableStateOf(false) }
    // The scope belongs to this composable, so leaving composition cancels an onConfirm call that
    // is still pending.
    val scope = rememberCoroutineScope()

    // The click handler sits on the Box wrapped around the row; when enabled is false the Box
    // ignores taps.
    Box(Modifier.clickable(enabled = enabled) { isDialogShown = true }) {
        // Wraps the ImageVector in a composable tinted with the primary colour; a null icon stays
        // null.
        val iconContent: (@Composable () -> Unit)? = icon?.let { { Icon(it, contentDescription = null, tint = MaterialTheme.colorScheme.primary) } }
        @Suppress("UNCHECKED_CAST")
        EditTextPreferenceLambda(title, subtitle, value, "", iconContent as Function2<Any?, Any?, Any?>?, enabled, secret, false, 0, 0).invoke(currentComposer, 0)
    }

    if (isDialogShown) {
        // Keyed on value, so the field is reseeded if the stored value changes while the dialog is
        // open; otherwise typed edits survive recomposition.
        val textState = remember(value) { mutableStateOf(TextFieldValue(value)) }
        val text = textState.value.text
        // OK is enabled only while the typed text differs from the stored value, so unchanged text
        // can't be confirmed.
        AlertDialog(
            onDismissRequest = { isDialogShown = false },
            title = { Text(text = title) },
            text = { TextFieldPreferenceLambda(false, textState, true).invoke(currentComposer, 0) },
            confirmButton = {
                TextButton(
                    enabled = text != value,
                    onClick = {
                        scope.launch {
                            // If onConfirm returns false, the dialog stays open with the typed
                            // text still in the field.
                            if (onConfirm(text)) isDialogShown = false
                        }
                    },
                ) {
                    Text(text = stringResource(MR.strings.action_ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { isDialogShown = false }) {
                    // Cancel closes the dialog without calling onConfirm.
                    Text(text = stringResource(MR.strings.action_cancel))
                }
            },
        )
    }
}

/** The clear button's icon in the edit-text dialog's field. */
val iconButtonContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Cancel, contentDescription = null)
}
