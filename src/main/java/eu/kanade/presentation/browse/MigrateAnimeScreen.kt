/*
 * Lists the library anime of one source so the user can pick which to migrate. MigrateAnimeScreen
 * chooses between loading, empty and the list from MigrateAnimeScreenModel.State, under an app bar
 * titled with the source. MigrateAnimeContent draws one row per anime. A click goes to onClickItem
 * and a long press goes to onClickCover.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.library.components.AnimeListItem
import eu.kanade.tachiyomi.ui.browse.migration.anime.MigrateAnimeScreenModel
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * The library anime of the source [title] names, one row each: a click picks the anime to migrate,
 * a long press opens its details ([onClickCover]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MigrateAnimeScreen(
    navigateUp: () -> Unit,
    title: String,
    state: MigrateAnimeScreenModel.State,
    onClickItem: (Anime) -> Unit,
    onClickCover: (Anime) -> Unit,
) {
    Scaffold(
        topBar = { scrollBehavior ->
            AppBar(title = title, navigateUp = navigateUp, scrollBehavior = scrollBehavior)
        },
    ) { contentPadding ->
        when {
            // Loading takes precedence over everything else. A null or empty list after loading
            // shows the empty screen, so MigrateAnimeContent is reached here only with at least
            // one anime.
            state.isLoading -> LoadingScreen(Modifier.padding(contentPadding))
            state.items.isNullOrEmpty() -> EmptyScreen(MR.strings.empty_screen, Modifier.padding(contentPadding))
            else -> MigrateAnimeContent(contentPadding, state, onClickItem, onClickCover)
        }
    }
}

/** The rows of [state]'s anime (none while it loads). */
@Composable
fun MigrateAnimeContent(
    contentPadding: PaddingValues,
    state: MigrateAnimeScreenModel.State,
    onClickItem: (Anime) -> Unit,
    onClickCover: (Anime) -> Unit,
) {
    LazyColumn(contentPadding = contentPadding) {
        // orEmpty lets a null list draw nothing. Rows are keyed by anime id, are never shown as
        // selected and carry no badge. Each cover is built from the anime's id, source and
        // thumbnail URL.
        items(state.items.orEmpty(), key = { it.id }) { anime ->
            AnimeListItem(
                selected = false,
                title = anime.title,
                cover = AnimeCover(anime.id, anime.source, anime.thumbnailUrl),
                onClick = { onClickItem(anime) },
                onLongClick = { onClickCover(anime) },
                badge = {},
            )
        }
    }
}
