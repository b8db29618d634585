package eu.kanade.presentation.more.settings.widget

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import kotlinx.coroutines.launch
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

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
    val scope = rememberCoroutineScope()

    TextPreference(
        title = title,
        subtitle = subtitle?.format(if (secret) "•".repeat(value.length) else value),
        icon = icon,
        onPreferenceClick = if (enabled) { { isDialogShown = true } } else null,
    )

    if (isDialogShown) {
        var text by remember(value) { mutableStateOf(value) }
        AlertDialog(
            onDismissRequest = { isDialogShown = false },
            title = { Text(text = title) },
            text = {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    label = { Text(text = title) },
                    singleLine = true,
                    visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
                )
            },
            confirmButton = {
                TextButton(
                    enabled = text != value,
                    onClick = {
                        scope.launch {
                            if (onConfirm(text)) isDialogShown = false
                        }
                    },
                ) {
                    Text(text = stringResource(MR.strings.action_ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { isDialogShown = false }) {
                    Text(text = stringResource(MR.strings.action_cancel))
                }
            },
        )
    }
}
