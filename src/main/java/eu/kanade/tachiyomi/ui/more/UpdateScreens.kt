package eu.kanade.tachiyomi.ui.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.util.Screen
import eu.kanade.tachiyomi.data.updater.Release
import eu.kanade.tachiyomi.util.system.openInBrowser

/** The new-update screen for [release]: download opens its file, the page opens its release page. */
class NewUpdateScreen(private val release: Release) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        eu.kanade.presentation.more.NewUpdateScreen(
            versionName = release.version,
            changelogInfo = release.info,
            onOpenInBrowser = { context.openInBrowser(release.releaseLink) },
            onRejectUpdate = { navigator.pop() },
            onAcceptUpdate = {
                context.openInBrowser(release.downloadLink ?: release.releaseLink)
                navigator.pop()
            },
        )
    }
}

/** The coming-update screen for a pre-release: following it opens its release page. */
class ComingUpdatesScreen(private val release: Release) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        eu.kanade.presentation.more.ComingUpdatesScreen(
            versionName = release.version,
            changelogInfo = release.info,
            onOpenInBrowser = { context.openInBrowser(release.releaseLink) },
            onRejectUpdate = { navigator.pop() },
            onAcceptUpdate = {
                context.openInBrowser(release.releaseLink)
                navigator.pop()
            },
        )
    }
}
