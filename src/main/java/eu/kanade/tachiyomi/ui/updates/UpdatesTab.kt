package eu.kanade.tachiyomi.ui.updates

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.util.Tab
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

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

    /** Empty for now: the list of new episodes is not in the build yet. */
    @Composable
    override fun Content() = Unit
}
