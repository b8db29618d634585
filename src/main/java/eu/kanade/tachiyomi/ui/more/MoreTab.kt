package eu.kanade.tachiyomi.ui.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.util.Tab
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The more tab of the home screen's bar.
 */
object MoreTab : Tab {
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 5u,
            title = stringResource(MR.strings.label_more),
            icon = rememberVectorPainter(Icons.Outlined.MoreHoriz),
        )

    /** Empty for now: the menu of settings and other screens is not in the build yet. */
    @Composable
    override fun Content() = Unit
}
