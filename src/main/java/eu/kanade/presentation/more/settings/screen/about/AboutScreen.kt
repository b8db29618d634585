/*
 * Renders the About page: the app name as a heading, the installed version read from the package
 * manager, and a column of action rows. Clicks work in one of three ways. Some push another screen
 * on the current navigator. Some hand off to AboutClickHandler or AboutLinkAction with a fixed
 * index. The update row launches a check in a coroutine tied to this screen's composition.
 */
package eu.kanade.presentation.more.settings.screen.about

import androidx.compose.runtime.rememberCoroutineScope
import eu.kanade.tachiyomi.data.updater.AppUpdateChecker
import eu.kanade.tachiyomi.ui.more.ComingUpdatesScreen
import eu.kanade.tachiyomi.ui.more.NewUpdateScreen
import eu.kanade.tachiyomi.ui.more.WhatsNewScreen
import eu.kanade.tachiyomi.util.system.showToast
import kotlinx.coroutines.launch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Policy
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.presentation.util.upAction
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource

/** The app's name and version, and the links to its translation, policy and community pages. */
object AboutScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val uriHandler = LocalUriHandler.current
        val context = LocalContext.current
        // An update check still running when the screen leaves composition is cancelled with this
        // scope.
        val scope = rememberCoroutineScope()
        // Keyed on the context, so the package lookup is not repeated on every recomposition. A
        // null versionName shows as an empty subtitle.
        val version = remember(context) {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        }

        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(MR.strings.pref_category_about),
                    navigateUp = navigator.upAction(),
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                // The heading and divider share one item, so they scroll as a unit.
                item {
                    Text(
                        text = stringResource(MR.strings.app_name),
                        style = MaterialTheme.typography.headlineMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                    )
                    HorizontalDivider()
                }
                item {
                    // The version row hands the context to AboutClickHandler with index 0.
                    TextPreference(
                        title = stringResource(MR.strings.version),
                        subtitle = version,
                        // A tap copies the debug info.
                        onPreferenceClick = AboutClickHandler(context, 0)::invoke,
                    )
                }
                item {
                    TextPreference(
                        title = stringResource(MR.strings.check_for_updates),
                        onPreferenceClick = {
                            scope.launch {
                                // runCatching plus getOrElse { it } makes result either the
                                // checker's Result or the Throwable it raised, so a failed check
                                // reaches the same when. A new release pushes NewUpdateScreen, an
                                // upcoming one pushes ComingUpdatesScreen, none shows a toast, and
                                // an error toasts its message. A new AppUpdateChecker is created
                                // on each tap.
                                when (val result = runCatching { AppUpdateChecker().checkForUpdate(context) }.getOrElse { it }) {
                                    is AppUpdateChecker.Result.NewUpdate -> navigator.push(NewUpdateScreen(result.release))
                                    is AppUpdateChecker.Result.ComingUpdate -> navigator.push(ComingUpdatesScreen(result.release))
                                    // NoNewUpdate is matched by equality rather than by type.
                                    AppUpdateChecker.Result.NoNewUpdate -> context.showToast(MR.strings.update_check_no_new_updates)
                                    is Throwable -> context.showToast(result.message)
                                }
                            }
                        },
                    )
                }
                // A new WhatsNewScreen is pushed on each tap.
                item {
                    TextPreference(
                        title = stringResource(MR.strings.whats_new),
                        onPreferenceClick = { navigator.push(WhatsNewScreen()) },
                    )
                }
                item {
                    // The licences row goes through AboutClickHandler with the navigator and index
                    // 2.
                    TextPreference(
                        title = stringResource(MR.strings.licenses),
                        onPreferenceClick = AboutClickHandler(navigator, 2)::invoke,
                    )
                }
                // The four link rows differ only in title, icon and the index, 0 to 3, that each
                // gives AboutLinkAction along with the URI handler.
                item {
                    TextPreference(
                        title = stringResource(MR.strings.help_translate),
                        icon = Icons.Outlined.Translate,
                        onPreferenceClick = AboutLinkAction(uriHandler, 0)::invoke,
                    )
                }
                item {
                    TextPreference(
                        title = stringResource(MR.strings.privacy_policy),
                        icon = Icons.Outlined.Policy,
                        onPreferenceClick = AboutLinkAction(uriHandler, 1)::invoke,
                    )
                }
                item {
                    TextPreference(
                        title = stringResource(MR.strings.about_discord),
                        icon = Icons.Outlined.Forum,
                        onPreferenceClick = AboutLinkAction(uriHandler, 2)::invoke,
                    )
                }
                item {
                    TextPreference(
                        title = stringResource(MR.strings.about_github),
                        icon = Icons.Outlined.Code,
                        onPreferenceClick = AboutLinkAction(uriHandler, 3)::invoke,
                    )
                }
            }
        }
    }
}
