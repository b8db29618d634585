/*
 * A callback that shows a message as a toast, then launches the send or retry routine chosen at
 * construction, passing it the snackbar state.
 */
package eu.kanade.presentation.more.settings.screen.ai

import android.content.Context
import eu.kanade.tachiyomi.util.system.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState

class AiInputHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val stateHolder: SnackbarHostState,
    private val action: Action,
) : (String) -> Unit {

    /**
     * The toast comes first. launch returns at once, so invoke ends before the send or retry has
     * run.
     */
    override fun invoke(message: String) {
        context.showToast("AniZen AI", message)
        when (action) {
            Action.SEND -> scope.launch { aiAssistantSend(stateHolder) }
            Action.RETRY -> scope.launch { aiAssistantRetry(stateHolder) }
        }
    }

    enum class Action { SEND, RETRY }
}
