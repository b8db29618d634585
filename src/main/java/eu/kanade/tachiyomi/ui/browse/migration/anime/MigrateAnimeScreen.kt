/*
 * Shows one source's library anime through MigrateAnimeScreenModel. Picking an anime opens
 * MigrateSearchScreen for it, and tapping its cover opens AnimeScreen.
 */
package eu.kanade.tachiyomi.ui.browse.migration.anime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import eu.kanade.tachiyomi.ui.browse.migration.search.MigrateSearchScreen
import eu.kanade.presentation.browse.MigrateAnimeScreen as MigrateAnimeContent

/** The library anime of one source: picking one searches the other sources for it, its cover opens it. */
class MigrateAnimeScreen(private val sourceId: Long) : Screen {

    /**
     * The source id is part of the key, so screens for different sources stay distinct on the
     * navigator.
     */
    override val key: ScreenKey = "migrate-anime-$sourceId"

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { MigrateAnimeScreenModel(sourceId) }
        val state by screenModel.state.collectAsState()

        // The title is the source's name, or its id when the name is blank, as with a stub source;
        // it is empty before the source is set.
        MigrateAnimeContent(
            navigateUp = navigator::pop,
            title = state.source?.let { it.name.ifBlank { it.id.toString() } }.orEmpty(),
            state = state,
            onClickItem = { navigator.push(MigrateSearchScreen(it.id)) },
            onClickCover = { navigator.push(AnimeScreen(it.id)) },
        )
    }
}
