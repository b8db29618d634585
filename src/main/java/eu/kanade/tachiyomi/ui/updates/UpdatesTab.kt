package eu.kanade.tachiyomi.ui.updates

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import eu.kanade.tachiyomi.data.library.LibraryUpdateJob
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.updates.UpdatesScreen
import eu.kanade.presentation.util.Tab
import mihon.feature.upcoming.UpcomingScreen
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import eu.kanade.tachiyomi.ui.anime.AnimeScreen

/**
 * The updates tab of the home screen's bar.
 */
object UpdatesTab : Tab {
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 2u,
            title = stringResource(MR.strings.label_recent_updates),
            icon = rememberVectorPainter(Icons.Outlined.NewReleases),
        )

    @Composable
    override fun Content() {
        // Inside the home screen's tabs the navigator is the tabs' own; screens go on the one above it.
        val navigator = LocalNavigator.currentOrThrow.let { it.parent ?: it }
        val screenModel = rememberScreenModel { UpdatesScreenModel() }
        val state by screenModel.state.collectAsState()
        val context = LocalContext.current
        val isRefreshing by remember { LibraryUpdateJob.isRunningFlow(context) }.collectAsState(false)

        UpdatesScreen(
            state = state,
            onCalendarClicked = { navigator.push(UpcomingScreen()) },
            onClickCover = { navigator.push(AnimeScreen(it.update.animeId)) },
            // Playing the episode needs the player, which is not in the build.
            onClickUpdate = {},
            isRefreshing = isRefreshing,
            onRefresh = { LibraryUpdateJob.start(context) },
        )
    }
}
