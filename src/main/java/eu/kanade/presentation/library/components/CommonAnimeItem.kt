package eu.kanade.presentation.library.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import eu.kanade.presentation.anime.components.AnimeInfoHeaderFunction
import eu.kanade.presentation.anime.components.AnimeCover as PresentationCover
import tachiyomi.domain.anime.model.AnimeCover

/** Space between library items, in dp. */
const val itemSpacing: Float = 4f

/** The alpha of the cover of an item that is already in the library. */
const val ItemAlpha: Float = 0.34f

private const val COVER_RATIO = 2f / 3f

/**
 * A compact grid item: the cover with [title] over its foot, [badge] at its top start, and, when
 * [onCoverClick] is given, a button at its foot end. A [progress] between 0 and 1 shows as a bar
 * across the foot of the cover; [overlay] is drawn over the whole cover.
 */
@Composable
fun CommonAnimeItem(
    cover: AnimeCover,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    selected: Boolean,
    title: String?,
    onCoverClick: (() -> Unit)? = null,
    progress: Float = 0f,
    badge: @Composable RowScope.() -> Unit = {},
    overlay: @Composable BoxScope.() -> Unit = {},
) {
    SelectableItem(selected = selected, onClick = onClick, onLongClick = onLongClick) {
        // The item body: the cover, title and badge slots in AnimeGridItemLayout.
        AnimeInfoHeaderFunction(
            cover,
            slot(badge),
            slot(overlay),
            selected,
            progress,
            title,
            onCoverClick,
        ).invoke(currentComposer, 0)
    }
}

/** A composable slot as the plain function type that the Java callers take. */
@Suppress("UNCHECKED_CAST")
private fun <T> slot(content: Any): T = content as T

/**
 * The compact item's box: [color] under the [cover] slot, [title] at its foot, [badges] in its top
 * start corner and [content] drawn over it all.
 */
@JvmName("AnimeGridItemLayout")
@Composable
fun AnimeGridItemLayout(
    modifier: Modifier?,
    color: Color,
    cover: @Composable () -> Unit,
    badges: @Composable RowScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
    title: @Composable () -> Unit,
) {
    Box(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .aspectRatio(COVER_RATIO)
            .clip(MaterialTheme.shapes.small)
            .background(color),
    ) {
        cover()
        Box(modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart)) { title() }
        content()
        Row(
            modifier = Modifier.align(Alignment.TopStart).padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            content = badges,
        )
    }
}

/**
 * A comfortable grid item: the cover with its badges, then [title] under it in at most
 * [titleMaxLines] lines.
 */
@Composable
fun AnimeGridItem(
    selected: Boolean,
    title: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    titleMaxLines: Int = 2,
    cover: AnimeCover,
    coverAlpha: Float = 1f,
    coverBadgeStart: @Composable RowScope.() -> Unit = {},
    coverBadgeEnd: @Composable RowScope.() -> Unit = {},
    onActionClick: (() -> Unit)? = null,
) {
    SelectableItem(selected = selected, onClick = onClick, onLongClick = onLongClick) {
        Column {
            CommonAnimeItemIcons(
                modifier = Modifier,
                size = COVER_RATIO,
                cover = { CoverPlaceholder(cover, Modifier.fillMaxWidth().fillMaxHeight().alpha(coverAlpha)) },
                badgesStart = coverBadgeStart,
                badgesEnd = coverBadgeEnd,
                content = {
                    if (onActionClick != null) {
                        CommonAnimeItemSize(
                            width = 28.dp,
                            height = 16.dp,
                            onClick = onActionClick,
                            modifier = Modifier.align(Alignment.BottomEnd).padding(6.dp),
                        )
                    }
                },
            )
            CommonAnimeItemTitle(
                text = title,
                style = MaterialTheme.typography.titleSmall,
                minLines = 2,
                modifier = Modifier.padding(4.dp),
                maxLines = titleMaxLines,
            )
        }
    }
}

/**
 * A list row: a small cover, [title], then [badge]. With [entries] above 0, [entries] rows fill
 * [containerHeight] pixels; otherwise a row is 56 dp high.
 */
@Composable
fun AnimeListItem(
    selected: Boolean,
    title: String,
    cover: AnimeCover,
    coverAlpha: Float = 1f,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    badge: @Composable RowScope.() -> Unit,
    onActionClick: (() -> Unit)? = null,
    entries: Int = -1,
    containerHeight: Int = 0,
) {
    val height = if (entries > 0) {
        with(LocalDensity.current) { (containerHeight / entries).toDp() }
    } else {
        56.dp
    }
    SelectableItem(selected = selected, onClick = onClick, onLongClick = onLongClick) {
        Row(
            modifier = Modifier
                .height(height)
                .padding(horizontal = 16.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            CoverPlaceholder(cover, Modifier.fillMaxHeight().aspectRatio(COVER_RATIO).alpha(coverAlpha))
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) { badge() }
            if (onActionClick != null) {
                CommonAnimeItemSize(width = 28.dp, height = 16.dp, onClick = onActionClick, modifier = Modifier)
            }
        }
    }
}

/** A round button [width] wide with a play icon [height] high; it starts watching. */
@JvmName("CommonAnimeItemSize")
@Composable
fun CommonAnimeItemSize(
    width: Dp,
    height: Dp,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    FilledIconButton(
        onClick = onClick,
        modifier = modifier.size(width),
        shape = CircleShape,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.9f),
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    ) {
        @Suppress("UNCHECKED_CAST")
        (IconSizeLambda(height.value) as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(currentComposer, 0)
    }
}

/** An item's title in [style], between [minLines] and [maxLines] lines. */
@Composable
fun CommonAnimeItemTitle(
    text: String,
    style: TextStyle,
    minLines: Int,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * The cover box, [size] wide for each unit of height: [cover] fills it, [badgesStart] and
 * [badgesEnd] sit in its top corners, and [content] is drawn over it.
 */
@Composable
fun CommonAnimeItemIcons(
    modifier: Modifier,
    size: Float,
    cover: @Composable BoxScope.() -> Unit,
    badgesStart: @Composable RowScope.() -> Unit,
    badgesEnd: @Composable RowScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(size)
            .clip(MaterialTheme.shapes.small),
    ) {
        cover()
        content()
        Row(
            modifier = Modifier.align(Alignment.TopStart).padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            content = badgesStart,
        )
        Row(
            modifier = Modifier.align(Alignment.TopEnd).padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            content = badgesEnd,
        )
    }
}

/** [cover]'s image through the presentation [PresentationCover]. */
@Composable
private fun CoverPlaceholder(cover: AnimeCover, modifier: Modifier) {
    PresentationCover.fromId(cover.animeId).Render(model = cover, modifier = modifier)
}

/** An item that is clicked, long-clicked (with a haptic tick) and outlined while [selected]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SelectableItem(
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    val longClick = SheetDismissLambda(haptic, onLongClick, 0)
    Box(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .combinedClickable(onClick = onClick, onLongClick = { longClick.invoke() })
            .then(
                if (selected) {
                    Modifier
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                        .border(2.dp, MaterialTheme.colorScheme.secondary, MaterialTheme.shapes.small)
                } else {
                    Modifier
                },
            )
            .padding(itemSpacing.dp),
    ) {
        content()
    }
}

/** A grid cell that is clicked, long-clicked and outlined while [isSelected]. */
@Composable
fun SelectableGridItem(
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        SelectableItem(selected = isSelected, onClick = onClick, onLongClick = onLongClick) { content() }
    }
}
