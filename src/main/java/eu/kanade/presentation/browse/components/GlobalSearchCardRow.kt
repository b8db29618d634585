/*
 * Draws one source's global search results as a horizontal row of fixed-width cover cards. The
 * public row walks the results in order and asks getAnime for a live State of each one. It then
 * hands the title, cover, favorite flag and both clicks to the private card, which draws a grid
 * item that is dimmed and badged when the anime is a favorite.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.library.components.AnimeGridItem
import eu.kanade.presentation.library.components.ItemAlpha
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.Badge
import tachiyomi.presentation.core.i18n.stringResource

/** One source's results in a global search: a row of covers, each anime as stored (in the library or not). */
@Composable
fun GlobalSearchCardRow(
    titles: List<Anime>,
    getAnime: @Composable (Anime) -> State<Anime>,
    onClick: (Anime) -> Unit,
    onLongClick: (Anime) -> Unit,
) {
    // The row has 12 dp of padding at both ends and 8 dp between cards.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are keyed by anime id, so ids must be unique within titles, because LazyRow
        // rejects duplicate keys; the key also keeps each card in place when the list changes
        // around it.
        items(titles, key = { it.id }) { result ->
            val anime by getAnime(result)
            // The anime is read through getAnime's State, so a card redraws when the stored copy
            // changes, for example after it is added to the library. Both clicks hand back that
            // current copy, not the original search result.
            GlobalSearchCard(
                title = anime.title,
                cover = AnimeCover(anime.id, anime.source, anime.thumbnailUrl),
                isFavorite = anime.favorite,
                onClick = { onClick(anime) },
                onLongClick = { onLongClick(anime) },
            )
        }
    }
}

@Composable
private fun GlobalSearchCard(
    title: String,
    cover: AnimeCover,
    isFavorite: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Box(modifier = Modifier.width(96.dp)) {
        // A favorite gets the ItemAlpha cover and the in-library badge; any other anime shows its
        // cover at full alpha with no badge.
        AnimeGridItem(
            selected = false,
            title = title,
            onClick = onClick,
            onLongClick = onLongClick,
            cover = cover,
            coverAlpha = if (isFavorite) ItemAlpha else 1f,
            coverBadgeStart = { if (isFavorite) Badge(stringResource(MR.strings.in_library)) },
        )
    }
}
