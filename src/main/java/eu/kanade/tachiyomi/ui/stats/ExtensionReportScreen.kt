/*
 * Shows a fixed list of extension health report entries on a full screen whose top bar has a back
 * button that pops the navigator. The list is given when the screen is created and passed
 * unchanged to ExtensionReport, along with the padding that the scaffold reserves for the top bar.
 */
package eu.kanade.tachiyomi.ui.stats

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/**
 * As a data class, two screens holding equal report lists compare equal, and the list is the
 * screen's only state.
 */
internal data class ExtensionReportScreen(
    val healthReport: List<ExtensionHealthChecker.ReportEntry>,
) : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow fails when this screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow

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
        ) { contentPadding ->
            ExtensionReport(
                report = healthReport,
                contentPadding = contentPadding,
            )
        }
    }
}
