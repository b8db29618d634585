/*
 * Shows the anime related to one stored anime. Content builds RelatedAnimeScreenModel for the id,
 * puts the state's title in the bar and passes the state to RelatedAnimeContent, which lists each
 * reason's heading followed by that reason's anime. Both a click and a long press open the anime's
 * details screen. Of the model's state only title and items, entries that pair a reason with its
 * anime, are read here.
 */
package eu.kanade.tachiyomi.ui.browse.source.browse

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.library.components.AnimeListItem
import eu.kanade.tachiyomi.ui.anime.AnimeScreen
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.ListGroupHeader
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.screens.EmptyScreen

/** The anime related to the stored anime [animeId], one section per reason; an anime opens its details. */
class RelatedAnimeScreen(private val animeId: Long) : Screen {

    override val key: ScreenKey = "related-anime-$animeId"

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { RelatedAnimeScreenModel(animeId) }
        val state by screenModel.state.collectAsState()

        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(title = state.title, navigateUp = navigator::pop, scrollBehavior = scrollBehavior)
            },
        ) { contentPadding ->
            RelatedAnimeContent(state, contentPadding) { anime: Anime -> navigator.push(AnimeScreen(anime.id)) }
        }
    }

    /** Each reason's anime under its heading, or that nothing was found (yet). */
    @Composable
    fun RelatedAnimeContent(
        state: RelatedAnimeScreenModel.State,
        contentPadding: PaddingValues,
        onClick: (Anime) -> Unit,
    ) {
        // Empty items get the no-results screen, padded like the list would be, instead of an
        // empty column.
        if (state.items.isEmpty()) {
            EmptyScreen(MR.strings.no_results_found, Modifier.padding(contentPadding))
            return
        }
        LazyColumn(contentPadding = contentPadding) {
            // Headers are keyed "reason-<reason>" and rows "<reason>-<id>", so one anime under two
            // reasons gets two distinct keys; LazyColumn needs every key unique, so each reason
            // must list an anime at most once.
            state.items.forEach { (reason, animes) ->
                item(key = "reason-$reason") { ListGroupHeader(reason) }
                // The rows are never selected and carry no badge; the long press does the same as
                // a click.
                items(animes, key = { "$reason-${it.id}" }) { anime ->
                    AnimeListItem(
                        selected = false,
                        title = anime.title,
                        cover = AnimeCover(anime.id, anime.source, anime.thumbnailUrl),
                        onClick = { onClick(anime) },
                        onLongClick = { onClick(anime) },
                        badge = {},
                    )
                }
            }
        }
    }
}
