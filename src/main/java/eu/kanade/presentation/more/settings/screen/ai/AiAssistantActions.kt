package eu.kanade.presentation.more.settings.screen.ai

import androidx.compose.material3.SnackbarHostState

/**
 * The assistant's part of a send in its snackbar host: the retry offer of a failed reply closes,
 * since the new message is what the chat goes on from.
 */
suspend fun aiAssistantSend(snackbarHostState: SnackbarHostState) {
    snackbarHostState.currentSnackbarData?.dismiss()
}

/** The assistant's part of a retry in its snackbar host: the failed reply's retry offer closes. */
suspend fun aiAssistantRetry(snackbarHostState: SnackbarHostState) {
    snackbarHostState.currentSnackbarData?.dismiss()
}
