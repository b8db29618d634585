package eu.kanade.tachiyomi.ui.history

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.util.Tab
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The history tab of the home screen's bar.
 */
object HistoryTab : Tab {
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 3u,
            title = stringResource(MR.strings.history),
            icon = rememberVectorPainter(Icons.Outlined.History),
        )

    /** Empty for now: the watch history is not in the build yet. */
    @Composable
    override fun Content() = Unit
}
