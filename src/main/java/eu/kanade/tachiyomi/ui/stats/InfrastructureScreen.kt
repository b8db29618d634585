/*
 * Shows the infrastructure report held by InfrastructureScreenModel and lets the user refresh it.
 * The model exposes three streams. State and the running flag are collected as Compose state, so
 * the body recomposes when either changes. Events are collected in a launched effect that turns
 * each ReportCopied event into a snackbar. The collected values, the model's refresh method and
 * the shared snackbar host are then handed to the content composable.
 */
package eu.kanade.tachiyomi.ui.stats

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import eu.kanade.presentation.more.stats.InfrastructureContent as InfrastructureContentLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import kotlinx.coroutines.flow.collectLatest
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

object InfrastructureScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps the same model instance across recompositions while this
        // screen stays on the stack, so the report and running flag are not rebuilt on each pass.
        val screenModel = rememberScreenModel { InfrastructureScreenModel() }
        val state by screenModel.state.collectAsState()
        val isRefreshing by screenModel.running.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }

        // Show a snackbar for each event emitted by the screen model
        LaunchedEffect(Unit) {
            // showSnackbar suspends until the message is dismissed, and collectLatest cancels that
            // wait when a newer event arrives, so rapid copies show only the latest message; keyed
            // on Unit, the effect starts once and stops when the screen leaves composition.
            screenModel.events.collectLatest { event ->
                when (event) {
                    InfrastructureScreenModel.Event.ReportCopied -> {
                        snackbarHostState.showSnackbar("Report copied to clipboard")
                    }
                }
            }
        }

        // The body through the restart lambda (presentation/more/stats/InfrastructureContent.java).
        InfrastructureContentLambda(state, isRefreshing, screenModel::refresh, rememberLazyListState(), snackbarHostState, 0, 0)
            .invoke(currentComposer, 0)
    }
}
