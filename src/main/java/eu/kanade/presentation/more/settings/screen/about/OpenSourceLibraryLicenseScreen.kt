/*
 * Shows one library's licence as a single row. Its subtitle is the web address of the licence
 * text, looked up by exact licence name in LicenseUrls, and tapping it opens that address through
 * the platform URI handler. The app bar pops back to the list.
 */
package eu.kanade.presentation.more.settings.screen.about

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.presentation.util.Screen
import tachiyomi.presentation.core.components.material.Scaffold

/** One library of the open source licences list: its licence, and the licence's text on the web. */
class OpenSourceLibraryLicenseScreen(
    private val name: String,
    private val license: String,
) : Screen() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val uriHandler = LocalUriHandler.current
        // A licence name missing from the map gives null, and then both the subtitle and the click
        // action passed on are null. Every licence named in OpenSourceLicensesScreen's list is a
        // key here, so the strings must match exactly.
        val url = LicenseUrls[license]
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(title = name, navigateUp = navigator::pop, scrollBehavior = scrollBehavior)
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                item {
                    TextPreference(
                        title = license,
                        subtitle = url,
                        onPreferenceClick = url?.let { { uriHandler.openUri(it) } },
                    )
                }
            }
        }
    }

    companion object {
        /** Where the text of each licence the list names is published. */
        val LicenseUrls = mapOf(
            "Apache License 2.0" to "https://www.apache.org/licenses/LICENSE-2.0",
            "MIT License" to "https://opensource.org/licenses/MIT",
        )
    }
}
