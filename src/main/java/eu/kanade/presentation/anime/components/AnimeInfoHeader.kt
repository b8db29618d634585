/*
 * Lays out the top of the anime details screen: cover, title, author, an info row, a library
 * button and caller-supplied content, in either a compact column or a wide side-by-side form. It
 * also provides the description, the genre chips, the tracking action row, and the shared button
 * and text pieces they use. The entry composable and both header forms hand off to lambda objects.
 * The compact and wide bodies share HeaderCover, HeaderDetails and FavoriteButton and differ only
 * in widths, padding and where the content slot sits. The cover takes its click from
 * LocalOnCoverClick. The tracking row is driven entirely by the bound TrackItem and the caller's
 * flags.
 */
package eu.kanade.presentation.anime.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.StarOutline
import eu.kanade.tachiyomi.ui.anime.track.TrackItem
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.source.service.SourceManager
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
    // The content slot is handed on as an untyped Function2. The cast is unchecked, so it accepts
    // any two-parameter function, and a wrong shape would fail only when invoked.
    Column(modifier = modifier.fillMaxWidth()) {
        // The lambda picks the compact or the expanded header.
        @Suppress("UNCHECKED_CAST")
        AnimeInfoHeaderLambda(isExpanded, alpha, anime, score, title, isFavorite, onClick, content as Function2<Any?, Any?, Any?>)
            .invoke(currentComposer, 0)
    }
}

/**
 * The compact header for narrow screens. Its call to AnimeInfoHeaderFunction differs from
 * ExpandedInfoHeader's only in the last integer, 1 here against 0 there.
 */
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
    // The lambda draws it through AnimeInfoSmall.
    @Suppress("UNCHECKED_CAST")
    AnimeInfoHeaderFunction(alpha, anime, score, title, isFavorite, onClick, content as Function2<Any?, Any?, Any?>, 0, 1)
        .invoke(currentComposer, 0)
}

/**
 * Narrow layout: a 100 dp cover beside the details, then the library button and the content slot
 * below both, at full width.
 */
@Composable
fun AnimeInfoSmall(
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

/**
 * The wide counterpart of CompactInfoHeader, passing 0 as the last integer.
 */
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
    // The lambda draws it through AnimeInfoLarge.
    @Suppress("UNCHECKED_CAST")
    AnimeInfoHeaderFunction(alpha, anime, score, title, isFavorite, onClick, content as Function2<Any?, Any?, Any?>, 0, 0)
        .invoke(currentComposer, 0)
}

/**
 * Wide layout: a 160 dp cover in its own column beside a column holding the details, the button
 * and the content. The content slot is therefore indented past the cover instead of spanning the
 * width.
 */
@Composable
fun AnimeInfoLarge(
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

/** [anime]'s cover through [AnimeCover]; a click opens the cover dialog. */
@Composable
private fun HeaderCover(anime: Anime, alpha: Float, modifier: Modifier) {
    // LocalOnCoverClick defaults to null. Without a provider higher up, Render gets no onClick and
    // the cover is not clickable.
    val onCoverClick = LocalOnCoverClick.current
    // fromId remembers the cover keyed on the id and the theme colour, so the same anime reuses
    // one instance across recompositions. Alpha goes through the modifier, so it fades the whole
    // cover, placeholder block included.
    AnimeCover.fromId(anime.id).Render(
        model = anime,
        modifier = modifier.alpha(alpha),
        contentDescription = stringResource(MR.strings.manga_cover),
        shape = RoundedCornerShape(4.dp),
        onClick = onCoverClick,
    )
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
private fun HeaderDetails(anime: Anime, score: Double?, title: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The context is read here because the long-press handler runs outside composition, where
        // LocalContext cannot be read.
        val context = LocalContext.current
        // A blank title falls back to the unknown-title text, and a long press copies exactly the
        // text shown.
        val animeTitle = anime.title.ifBlank { stringResource(MR.strings.unknown_title) }
        // expanded = false caps the title at three lines.
        HeaderText(
            text = animeTitle,
            expanded = false,
            // A long press copies the title (the copy action).
            modifier = Modifier.combinedClickable(onClick = {}, onLongClick = { ClipboardCopyAction(context, animeTitle, 0).invoke() }),
        )
        // A null author and a blank author both show the unknown-author text.
        Text(
            text = anime.author?.takeIf { it.isNotBlank() } ?: stringResource(MR.strings.unknown_author),
            style = MaterialTheme.typography.titleSmall,
        )
        // Status, rating and source ([title], the source's name) through the items;
        // a source this app does not have is marked.
        val sourceMissing = remember(anime.source) { Injekt.get<SourceManager>().get(anime.source) == null }
        // The source lookup just above is remembered per source id, so it runs once per source
        // rather than on every recomposition. It is true only when the manager returns null for
        // that id. FlowRow wraps the items onto further lines when they do not fit, and the lambda
        // receives this FlowRow scope as its first argument.
        FlowRow(verticalArrangement = Arrangement.Center) {
            InfoItemLambda(anime.status, score, title, sourceMissing).invoke(this, currentComposer, 0)
        }
    }
}

/** One entry of the header's info row: [icon] (tinted [color]) and [text]; [onClick] when given. */
@Composable
fun AnimeInfoHeader(icon: ImageVector, text: String, color: Color?, onClick: (() -> Unit)?) {
    // The click modifier sits outside the padding, so the touch area includes the 2 dp vertical
    // padding. With no onClick the item is not clickable.
    Row(
        modifier = Modifier
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null colour falls back to the ambient content colour, so the icon matches the text
        // beside it.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = color ?: LocalContentColor.current,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 4.dp),
        )
    }
}

@Composable
private fun FavoriteButton(isFavorite: Boolean, onClick: () -> Unit) {
    // A single onClick serves both adding and removing; only the icon and label follow isFavorite,
    // so the caller decides the action from its own state.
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

/** The description, or the placeholder when there is none. */
@Composable
fun AnimeDescription(description: String?, modifier: Modifier = Modifier) {
    // Collapsed to three lines until tapped (the state initializer and toggle).
    @Suppress("UNCHECKED_CAST")
    val expanded = rememberSaveable(saver = booleanStateSaver) { BooleanValueLambda(false).invoke() as MutableState<Boolean> }
    // maxLines switches between 3 and unlimited on the saved flag. clickable sits outside the
    // padding, so the whole padded block takes the tap.
    Text(
        text = description?.takeIf { it.isNotBlank() } ?: stringResource(MR.strings.description_placeholder),
        style = MaterialTheme.typography.bodyMedium,
        maxLines = if (expanded.value) Int.MAX_VALUE else 3,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier
            .clickable { ToggleInvokeLambda({ it: Boolean -> expanded.value = it }, expanded.value, 0).invoke() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

/**
 * The saver stores only the Boolean value and rebuilds a state holder from it on restore.
 */
private val booleanStateSaver = Saver<MutableState<Boolean>, Boolean>(
    save = { it.value },
    restore = { BooleanValueLambda(it).invoke() as MutableState<Boolean> },
)

/** One genre as a chip; [onClick] searches for it. */
@Composable
fun TagChip(text: String, modifier: Modifier, onClick: () -> Unit) {
    // The chip body.
    InfoHeaderLambda(onClick, modifier, text).invoke(currentComposer, 0)
}

/**
 * The header's tracking row: the tracking button ([onClick] opens the track sheet; [isTracked]
 * marks it, [status] is how many trackers hold the anime) and, for the bound entry [track], its
 * status, episodes (a press adds one, [onIncrement]; a long press takes one off, [onDecrement]),
 * score ([rating], when [isRatingEnabled]), start date ([date]) and finish date, and remove; each
 * other button opens that value's editor. While [isDirty] (a change on its way to the tracker) the
 * episode button does nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AnimeActionRow(
    isTracked: Boolean,
    status: Int,
    date: Instant?,
    isRatingEnabled: Boolean,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    onStatusClick: () -> Unit,
    onScoreClick: () -> Unit,
    onStartDate: () -> Unit,
    onEndDate: () -> Unit,
    onRemove: () -> Unit,
    isDirty: Boolean,
    rating: Double?,
    onClick: () -> Unit,
    track: TrackItem?,
    modifier: Modifier,
) {
    // The context is needed for the plural lookup, which goes through a Context extension rather
    // than the composable stringResource.
    val context = LocalContext.current
    val primary = MaterialTheme.colorScheme.primary
    // plain is the ambient content colour. Only the tracking button switches to primary, and only
    // while tracked.
    val plain = LocalContentColor.current
    FlowRow(modifier = modifier.padding(horizontal = 8.dp), verticalArrangement = Arrangement.Center) {
        // When tracked, status is passed both as the plural quantity and as the format argument,
        // so a status of 2 picks the plural form for two and prints 2. When not tracked, the
        // tracking tab label shows.
        AnimeActionButton(
            title = if (isTracked) {
                context.pluralStringResource(MR.plurals.num_trackers, status, status)
            } else {
                stringResource(MR.strings.manga_tracking_tab)
            },
            icon = if (isTracked) Icons.Filled.Done else Icons.Filled.Sync,
            color = if (isTracked) primary else plain,
            onClick = onClick,
        )
        // Without a bound track entry, the row ends here after the tracking button, since
        // return@FlowRow leaves only the FlowRow's content. After this line track is known to be
        // non-null, which the later track.tracker calls depend on.
        val entry = track?.track ?: return@FlowRow
        // The medium date format follows the default locale and is remembered, so it is built once
        // rather than on every recomposition.
        val dateFormat = remember { DateFormat.getDateInstance(DateFormat.MEDIUM) }
        // A status that the tracker maps to no string resource shows the generic status label.
        AnimeActionButton(
            title = track.tracker.getStatus(entry.status)?.let { stringResource(it) } ?: stringResource(MR.strings.track_status),
            icon = Icons.Outlined.Flag,
            color = plain,
            onClick = onStatusClick,
        )
        // lastEpisodeSeen is truncated to a whole number. With 12.0 seen of 24 the label reads
        // 12/24; a total of 0 or less drops the total and shows just 12.
        AnimeActionButton(
            title = if (entry.totalEpisodes > 0) {
                "${entry.lastEpisodeSeen.toLong()}/${entry.totalEpisodes}"
            } else {
                "${entry.lastEpisodeSeen.toLong()}"
            },
            icon = Icons.Filled.Add,
            color = plain,
            onClick = { if (!isDirty) onIncrement() },
            onLongClick = { if (!isDirty) onDecrement() },
        )
        if (isRatingEnabled) {
            // The tracker's displayScore is used only when rating is positive; a null, zero or
            // negative rating shows the score label. The score is read from the entry, while
            // rating only decides whether to show it.
            AnimeActionButton(
                title = rating?.takeIf { it > 0 }?.let { track.tracker.displayScore(entry) } ?: stringResource(MR.strings.score),
                icon = Icons.Outlined.StarOutline,
                color = plain,
                onClick = onScoreClick,
            )
        }
        // The start date comes from the date parameter, not from the entry, and is converted
        // through epoch milliseconds to a Date for the older formatter.
        AnimeActionButton(
            title = date?.let { dateFormat.format(Date(it.toEpochMilli())) } ?: stringResource(MR.strings.track_started_reading_date),
            icon = Icons.Outlined.Event,
            color = plain,
            onClick = onStartDate,
        )
        // The finish date is read from the entry. A value of 0 or less counts as unset and shows
        // the finished-date label.
        AnimeActionButton(
            title = entry.finishDate.takeIf { it > 0 }?.let { dateFormat.format(Date(it)) } ?: stringResource(MR.strings.track_finished_reading_date),
            icon = Icons.Outlined.CalendarMonth,
            color = plain,
            onClick = onEndDate,
        )
        // Remove is always present while an entry is bound.
        AnimeActionButton(
            title = stringResource(MR.strings.action_remove),
            icon = Icons.Outlined.Delete,
            color = plain,
            onClick = onRemove,
        )
    }
}

/** A header's text (the title): a few lines, or all of it while [expanded]. */
@Composable
fun HeaderText(text: String, expanded: Boolean, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.titleLarge,
        maxLines = if (expanded) Int.MAX_VALUE else 3,
        overflow = TextOverflow.Ellipsis,
    )
}

/** One button of the header's rows: [icon] over [title], both tinted [color]. */
@OptIn(ExperimentalFoundationApi::class)
@JvmName("AnimeActionButton")
@Composable
fun AnimeActionButton(
    title: String,
    icon: ImageVector,
    color: Color,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
) {
    // clip comes before combinedClickable, so the press ripple stays inside the rounded corners.
    // padding comes after, so the padded area is part of the touch target.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = color)
        // Titles are kept to one line with an ellipsis, so a long status or date text is cut off
        // instead of making the button taller.
        Text(
            text = title,
            color = color,
            style = MaterialTheme.typography.labelMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
