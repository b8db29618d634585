package eu.kanade.tachiyomi.ui.more

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.domain.base.BasePreferences
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.data.updater.AppUpdateChecker
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * What's new: the notes of the latest release from the release feed. Seeing them marks the
 * installed version's news as seen.
 */
class WhatsNewScreen : Screen() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        var notes by remember { mutableStateOf<String?>(null) }
        LaunchedEffect(Unit) {
            notes = runCatching { AppUpdateChecker().latestRelease() }
                .fold({ "v${it.version}\n\n${it.info}" }, { it.message.orEmpty() })
            Injekt.get<BasePreferences>().lastSeenVersion().set(AppUpdateChecker.installedVersion(context))
        }
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(title = stringResource(MR.strings.whats_new), navigateUp = navigator::pop, scrollBehavior = scrollBehavior)
            },
        ) { contentPadding ->
            val text = notes
            if (text == null) {
                LoadingScreen(Modifier.padding(contentPadding))
            } else {
                Text(
                    text = text,
                    modifier = Modifier.padding(contentPadding).padding(16.dp).verticalScroll(rememberScrollState()),
                )
            }
        }
    }
}
