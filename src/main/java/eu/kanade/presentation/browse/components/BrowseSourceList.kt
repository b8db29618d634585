package eu.kanade.presentation.browse.components

import androidx.compose.runtime.Composable
import eu.kanade.presentation.library.components.AnimeListItem
import eu.kanade.presentation.library.components.ItemAlpha
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.anime.model.AnimeCover
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.Badge
import tachiyomi.presentation.core.i18n.stringResource

/**
 * One anime of a source's listing as a list row; [inLibrary] dims its cover and badges it. Clicks
 * do nothing while not [enabled]. [rowsPerScreen] rows share [screenHeight] pixels (at most 0: rows
 * of the usual height).
 */
@Composable
fun BrowseSourceListItem(
    anime: Anime,
    inLibrary: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    rowsPerScreen: Int,
    screenHeight: Int,
) {
    AnimeListItem(
        selected = false,
        title = anime.title,
        cover = AnimeCover(anime.id, anime.source, anime.thumbnailUrl),
        coverAlpha = if (inLibrary) ItemAlpha else 1f,
        onClick = { if (enabled) onClick() },
        onLongClick = { if (enabled) onLongClick() },
        badge = { if (inLibrary) Badge(stringResource(MR.strings.in_library)) },
        entries = rowsPerScreen,
        containerHeight = screenHeight,
    )
}
