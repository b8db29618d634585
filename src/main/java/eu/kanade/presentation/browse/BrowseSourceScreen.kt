package eu.kanade.presentation.browse

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import eu.kanade.presentation.browse.components.BrowseSourceComfortableGrid
import eu.kanade.presentation.browse.components.BrowseSourceCompactGrid
import eu.kanade.presentation.browse.components.BrowseSourceLoadingItem
import eu.kanade.presentation.browse.components.PaddedGridLambda
import eu.kanade.tachiyomi.animesource.AnimeSource
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.EmptyScreenAction
import tachiyomi.presentation.core.screens.LoadingScreen

/** Where the loading of a source's listing stands, as [BrowseSourceScreen] takes it. */
object BrowseLoadState {
    /** A page is loading. */
    const val LOADING = 0

    /** Nothing is loading; more pages may follow. */
    const val IDLE = 1

    /** The last page asked for could not be loaded. */
    const val ERROR = 2
}

/**
 * The content of a source's browse screen: its anime in [displayMode] (a grid of [columns] or a
 * list), the next page asked for through [onItemShown] when the last one shows. While the first
 * page loads the screen shows a spinner; an error without anime fills the screen with
 * [errorMessages] and a retry ([onRetry]), an error under anime shows in a snackbar with the same
 * retry; a listing with no anime offers to reload it ([onRefresh]) or open the filters
 * ([onFilterClick]).
 */
@Composable
fun BrowseSourceScreen(
    source: AnimeSource,
    animeList: List<Anime>,
    columns: GridCells,
    loadState: Int,
    displayMode: LibraryDisplayMode,
    snackbarHostState: SnackbarHostState,
    contentPadding: PaddingValues,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onFilterClick: () -> Unit,
    onAnimeClick: (Anime) -> Unit,
    onAnimeLongClick: (Anime) -> Unit,
    errorMessages: List<String>,
    libraryIds: Set<Long> = emptySet(),
    onItemShown: (Int) -> Unit,
) {
    val errorText = errorMessages.joinToString("\n")
    if (animeList.isEmpty()) {
        when (loadState) {
            BrowseLoadState.LOADING -> LoadingScreen(Modifier.padding(contentPadding))
            BrowseLoadState.ERROR -> EmptyScreen(
                message = errorText,
                modifier = Modifier.padding(contentPadding),
                actions = persistentListOf(EmptyScreenAction(MR.strings.action_retry, Icons.Outlined.Refresh, onRetry)),
            )
            else -> EmptyScreen(
                stringRes = MR.strings.no_results_found,
                modifier = Modifier.padding(contentPadding),
                actions = persistentListOf(
                    EmptyScreenAction(MR.strings.action_retry, Icons.Outlined.Refresh, onRefresh),
                    EmptyScreenAction(MR.strings.action_filter, Icons.Outlined.FilterList, onFilterClick),
                ),
            )
        }
        return
    }

    if (loadState == BrowseLoadState.ERROR) {
        val retry = stringResource(MR.strings.action_retry)
        LaunchedEffect(errorText) {
            val result = snackbarHostState.showSnackbar(errorText, actionLabel = retry, duration = SnackbarDuration.Indefinite)
            if (result == SnackbarResult.ActionPerformed) onRetry()
        }
    }
    val footer: List<@Composable () -> Unit> =
        if (loadState == BrowseLoadState.LOADING) listOf({ BrowseSourceLoadingItem() }) else emptyList()

    when (displayMode) {
        LibraryDisplayMode.ComfortableGrid -> BrowseSourceComfortableGrid(
            animeList, columns, contentPadding, onAnimeClick, onAnimeLongClick, footer, libraryIds, onItemShown,
        )
        LibraryDisplayMode.List -> Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.weight(1f)) {
                PaddedGridLambda(contentPadding, animeList, onAnimeClick, libraryIds, emptySet<Long>(), onAnimeLongClick, onItemShown, -1)
                    .invoke(0, currentComposer, 0)
            }
            footer.forEach { it() }
        }
        else -> BrowseSourceCompactGrid(
            animeList, columns, contentPadding, onAnimeClick, onAnimeLongClick, footer, libraryIds, onItemShown,
        )
    }
}
