/*
 * Shows the library statistics from StatsScreenModel and adds an app-bar action that runs
 * ExtensionHealthChecker and then pushes ExtensionReportScreen with its result. While a check
 * runs, the action turns into a spinner, so only one check can be started from the bar at a time.
 * The content switches on the model's state: a loading screen first, then the anime statistics,
 * with the AI analysis buttons wired to the model's analyze.
 */
package eu.kanade.tachiyomi.ui.stats

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MonitorHeart
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.stats.AnimeStatsScreenContent
import eu.kanade.presentation.more.stats.StatsScreenState
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen

/** The statistics of the library, worked out when the screen opens. */
class StatsScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model runs its queries in init, so they run once per screen model, not on each
        // recomposition.
        val screenModel = rememberScreenModel { StatsScreenModel() }
        val state by screenModel.state.collectAsState()
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // This is kept in the composition, not in the model, so it starts again as false if the
        // screen leaves composition and comes back.
        var checking by remember { mutableStateOf(false) }

        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(MR.strings.label_stats),
                    navigateUp = navigator::pop,
                    actions = {
                        // The extension report: the installed extensions' sources are checked, then shown.
                        if (checking) {
                            CircularProgressIndicator(modifier = Modifier.padding(12.dp).size(24.dp), strokeWidth = 2.dp)
                        } else {
                            IconButton(
                                onClick = {
                                    checking = true
                                    scope.launch {
                                        // finally clears the spinner even when the check throws;
                                        // the push below is then skipped.
                                        val report = try { ExtensionHealthChecker().check() } finally { checking = false }
                                        // The scope belongs to this composition, so if the screen
                                        // leaves before the check ends, the coroutine is cancelled
                                        // and nothing is pushed.
                                        navigator.push(ExtensionReportScreen(report))
                                    }
                                },
                            ) {
                                Icon(Icons.Outlined.MonitorHeart, contentDescription = "Extension report")
                            }
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            when (val current = state) {
                // Loading lasts until the model's init has finished all its queries. Both analysis
                // buttons then call analyze, which clears any earlier text first.
                StatsScreenState.Loading -> LoadingScreen()
                is StatsScreenState.SuccessAnime -> AnimeStatsScreenContent(
                    state = current,
                    listState = listState,
                    onGenerateAnalysis = screenModel::analyze,
                    onRegenerateAnalysis = screenModel::analyze,
                    contentPadding = contentPadding,
                )
            }
        }
    }
}
