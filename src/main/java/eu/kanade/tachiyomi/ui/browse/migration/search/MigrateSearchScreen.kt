/*
 * Hosts the migration search for one anime through MigrateSearchScreenModel. The content's
 * callbacks pass the query, search, source filter and result filter to the model. Picking a result
 * runs the migration and then goes back.
 */
package eu.kanade.tachiyomi.ui.browse.migration.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.browse.MigrateSearchContent
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import kotlinx.coroutines.launch
import tachiyomi.domain.anime.model.Anime

/** Search the sources for a library anime's new entry; picking one migrates to it and goes back to the list. */
class MigrateSearchScreen(private val animeId: Long) : Screen {

    /**
     * The anime id is part of the key, so each anime gets its own screen and model.
     */
    override val key: ScreenKey = "migrate-search-$animeId"

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { MigrateSearchScreenModel(animeId) }
        val state by screenModel.state.collectAsState()
        // The migration runs in this composition's scope, so it is cancelled if the screen leaves
        // composition before the migration ends.
        val scope = rememberCoroutineScope()
        val getAnime: @Composable (Anime) -> State<Anime> = { screenModel.getAnimeState(it) }

        MigrateSearchContent(
            state,
            state.fromSourceId,
            { navigator.pop() },
            { query: String? -> screenModel.updateSearchQuery(query) },
            { _: String -> screenModel.search() },
            screenModel::setSourceFilter,
            { screenModel.toggleFilterResults() },
            getAnime as (Any?, Any?, Any?) -> Any?,
            { _: Any? -> },
            { anime: Anime ->
                scope.launch {
                    // The screen pops only after migrateAnime returns; if migrateAnime throws, the
                    // coroutine fails and the screen stays open. Picking the same anime returns at
                    // once and still pops.
                    screenModel.migrateAnime(anime)
                    navigator.pop()
                }
            },
            { anime: Anime -> navigator.push(AnimeScreen(anime.id)) },
            0,
        ).invoke(currentComposer, 0)
    }
}
