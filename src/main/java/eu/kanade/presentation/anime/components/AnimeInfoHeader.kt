package eu.kanade.presentation.anime.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import tachiyomi.domain.anime.model.Anime
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The head of the details screen: the anime's cover, title, author, status and score, the source
 * line [title], the library toggle, and [content] under them. A wide screen ([isExpanded]) puts the
 * cover beside a taller column; [alpha] fades the cover.
 */
@Composable
fun AnimeInfoHeader(
    isExpanded: Boolean,
    alpha: Float,
    anime: Anime,
    score: Double?,
    title: String,
    isFavorite: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        if (isExpanded) {
            ExpandedInfoHeader(alpha, anime, score, title, isFavorite, onClick, content)
        } else {
            CompactInfoHeader(alpha, anime, score, title, isFavorite, onClick, content)
        }
    }
}

@Composable
fun CompactInfoHeader(
    alpha: Float,
    anime: Anime,
    score: Double?,
    title: String,
    isFavorite: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            HeaderCover(anime, alpha, Modifier.width(100.dp))
            HeaderDetails(anime, score, title)
        }
        FavoriteButton(isFavorite, onClick)
        content()
    }
}

@Composable
fun ExpandedInfoHeader(
    alpha: Float,
    anime: Anime,
    score: Double?,
    title: String,
    isFavorite: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        HeaderCover(anime, alpha, Modifier.width(160.dp))
        Column {
            HeaderDetails(anime, score, title)
            FavoriteButton(isFavorite, onClick)
            content()
        }
    }
}

/** [anime]'s cover, fetched through the app's image loader, over a plain card shown until it loads. */
@Composable
private fun HeaderCover(anime: Anime, alpha: Float, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(width = 100.dp, height = 150.dp)
            .alpha(alpha)
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
    ) {
        AsyncImage(
            model = anime,
            contentDescription = null,
            imageLoader = remember { Injekt.get<ImageLoader>() },
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun HeaderDetails(anime: Anime, score: Double?, title: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = anime.title.ifBlank { stringResource(MR.strings.unknown_title) },
            style = MaterialTheme.typography.titleLarge,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = anime.author?.takeIf { it.isNotBlank() } ?: stringResource(MR.strings.unknown_author),
            style = MaterialTheme.typography.titleSmall,
        )
        Text(text = statusText(anime.status), style = MaterialTheme.typography.bodyMedium)
        if (score != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.size(16.dp))
                Text(text = String.format("%.1f", score), style = MaterialTheme.typography.bodyMedium)
            }
        }
        if (title.isNotBlank()) {
            Text(text = title, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
private fun FavoriteButton(isFavorite: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Icon(
            imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
            contentDescription = null,
        )
        Text(
            text = stringResource(if (isFavorite) MR.strings.in_library else MR.strings.add_to_library),
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}

/** The status codes of [eu.kanade.tachiyomi.animesource.model.SAnime]: 1 ongoing, 2 completed. */
@Composable
private fun statusText(status: Long): String = when (status) {
    1L -> stringResource(MR.strings.ongoing)
    2L -> stringResource(MR.strings.completed)
    else -> stringResource(MR.strings.unknown)
}

/** The description, or the placeholder when there is none. */
@Composable
fun AnimeDescription(description: String?, modifier: Modifier = Modifier) {
    Text(
        text = description?.takeIf { it.isNotBlank() } ?: stringResource(MR.strings.description_placeholder),
        style = MaterialTheme.typography.bodyMedium,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

/** One genre as a chip; [onClick] searches for it. */
@Composable
fun TagChip(text: String, modifier: Modifier, onClick: () -> Unit) {
    AssistChip(onClick = onClick, label = { Text(text) }, modifier = modifier)
}
