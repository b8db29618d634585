package eu.kanade.presentation.anime

import androidx.compose.runtime.MutableState

/** Confirm of a text dialog: hands the text to [onConfirm], then closes the dialog. */
class DialogConfirmAction(
    val onConfirm: (String) -> Unit,
    val onDismissRequest: () -> Unit,
    val text: MutableState<String>,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        onConfirm(text.value)
        onDismissRequest()
    }
}
