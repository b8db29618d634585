package eu.kanade.tachiyomi.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DynamicFeed
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.util.Tab

/**
 * The feed tab of the home screen's bar.
 */
object FeedTab : Tab {
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 0u,
            title = "Feed",
            icon = rememberVectorPainter(Icons.Outlined.DynamicFeed),
        )

    /** Empty for now: the feed of saved searches is not in the build yet. */
    @Composable
    override fun Content() = Unit
}
