/*
 * Shows the feed as a home-screen tab. Content builds a scaffold whose top bar and body are drawn
 * by lambda objects given the navigator, this tab and the padding. Content(contentPadding) creates
 * the feed's screen model and sends taps on an anime or on the manage action to pushes of new
 * screens. Both methods find the navigator through screenNavigator, so screens opened from the
 * feed go on the same stack.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DynamicFeed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.TabOptions
import eu.kanade.presentation.util.Tab
import tachiyomi.domain.anime.model.Anime
import tachiyomi.presentation.core.components.material.Scaffold
import eu.kanade.tachiyomi.ui.anime.AnimeScreen

/**
 * The feed tab of the home screen's bar: the feed's bar over its categories' pages.
 */
object FeedTab : Tab {
    /**
     * The getter is composable so that rememberVectorPainter can run in it; the index 0u puts this
     * tab first, and its title is a fixed string, not a string resource.
     */
    override val options: TabOptions
        @Composable
        get() = TabOptions(
            index = 0u,
            title = "Feed",
            icon = rememberVectorPainter(Icons.Outlined.DynamicFeed),
        )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // Found once and handed to the top bar's lambda, so the bar pushes onto the same stack as
        // the feed's body.
        val navigator = screenNavigator()
        Scaffold(
            topBar = { FeedAppBarLambda(navigator, 0).invoke() },
        ) { contentPadding ->
            FeedTabContentLambda(this, contentPadding, 0).invoke(currentComposer, 0)
        }
    }

    /** The feed under the given padding. */
    @Composable
    fun Content(contentPadding: PaddingValues) {
        val navigator = screenNavigator()
        // rememberScreenModel keeps one FeedScreenModel for this screen across recompositions
        // instead of building one on each pass.
        val screenModel = rememberScreenModel { FeedScreenModel() }
        val onClickAnime: (Anime) -> Unit = { navigator.push(AnimeScreen(it.id)) }
        // The manage screen is pushed over the whole home screen, bar included, since the
        // navigator is the parent one.
        val onClickManage: () -> Unit = { navigator.push(FeedManageScreen(0)) }
        FeedScreenContentLambda(screenModel, onClickAnime, onClickManage, contentPadding, 0, 0)
            .invoke(currentComposer, 0)
    }

    /** The navigator of the app's screens: the one holding the home screen, above its tabs' own. */
    @Composable
    private fun screenNavigator(): Navigator = LocalNavigator.currentOrThrow.let { it.parent ?: it }
}
