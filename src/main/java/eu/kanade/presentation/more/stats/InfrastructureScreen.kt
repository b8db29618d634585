/*
 * Composes the infrastructure report screen as a Scaffold. Its top bar pops the current Voyager
 * screen, its snackbar host shows the caller's SnackbarHostState, and its body is
 * InfrastructureContent. All state is passed in: the caller owns the list state and the snackbar
 * host, so messages and scroll position outlive recomposition of this function. MetricRow gives
 * one labelled value of the report.
 */
package eu.kanade.presentation.more.stats

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.tachiyomi.ui.stats.InfrastructureContent
import eu.kanade.tachiyomi.ui.stats.InfrastructureState
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The infrastructure screen's body (restarted by the InfrastructureContent lambda): app bar with
 * back, the report in [listState]'s list, refresh ([onRefresh], off while [isRefreshing]) and
 * the snackbars of [snackbarHostState].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InfrastructureScreenContent(
    state: InfrastructureState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    listState: LazyListState,
    snackbarHostState: SnackbarHostState,
) {
    // currentOrThrow throws when no Voyager Navigator is in the composition, so this screen must
    // be shown inside one.
    val navigator = LocalNavigator.currentOrThrow
    // The Scaffold's content padding is forwarded to InfrastructureContent so the list starts
    // below the app bar rather than under it.
    Scaffold(
        topBar = {
            AppBar(
                backNavigationIcon = {
                    IconButton(onClick = navigator::pop) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(MR.strings.action_back),
                        )
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { contentPadding ->
        InfrastructureContent(
            state = state,
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            contentPadding = contentPadding,
            listState = listState,
        )
    }
}

/** A figure of the report: its label, and its value in [color] (restarted by PresentationContentLambda). */
@JvmName("MetricRow")
@Composable
fun MetricRow(label: String, value: String, color: Color) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Weight 1 on the label takes the free width and pushes the value to the right edge.
        Text(label, modifier = Modifier.weight(1f))
        Text(value, color = color, style = MaterialTheme.typography.titleMedium)
    }
}
