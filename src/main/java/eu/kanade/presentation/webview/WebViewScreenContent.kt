package eu.kanade.presentation.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.AppBarActions
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.components.material.padding
import tachiyomi.presentation.core.i18n.stringResource

/**
 * A web page of the app: its address under an app bar titled [initialTitle] (or the address), with
 * share, open-in-browser and clear-cookies actions for [url]. The Compose build the app runs on has
 * no Android-view interop, so the page is not drawn in place: [headers] and [onUrlChange], which a
 * drawn page would load with and report its moves to, have no page to act on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreenContent(
    onNavigateUp: () -> Unit,
    initialTitle: String?,
    url: String,
    onShare: (String) -> Unit,
    onOpenInBrowser: (String) -> Unit,
    onClearCookies: (String) -> Unit,
    headers: Map<String, String> = emptyMap(),
    onUrlChange: (String) -> Unit = {},
) {
    Scaffold(
        topBar = { scrollBehavior ->
            AppBar(
                title = initialTitle ?: url,
                navigateUp = onNavigateUp,
                actions = {
                    AppBarActions(
                        persistentListOf(
                            AppBar.OverflowAction(title = stringResource(MR.strings.action_share), onClick = { onShare(url) }),
                            AppBar.OverflowAction(title = stringResource(MR.strings.pref_clear_cookies), onClick = { onClearCookies(url) }),
                        ),
                    )
                },
                scrollBehavior = scrollBehavior,
            )
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier.padding(contentPadding).padding(MaterialTheme.padding.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.padding.small),
        ) {
            Text(url)
            TextButton(onClick = { onOpenInBrowser(url) }) {
                Text(stringResource(MR.strings.action_open_in_browser))
            }
        }
    }
}
