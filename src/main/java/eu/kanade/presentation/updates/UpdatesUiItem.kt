/*
 * Turns the updates list's models into lazy-list rows: a relative-date header for each Header and
 * a compact row for each Item. Each row shows a cover placeholder, the anime's title and the
 * episode's name. When an episode is part watched, the row also shows its progress as a position
 * over the episode's length. Clicks on the cover and on the rest of the row go to separate
 * callbacks. formatTime turns the stored seconds into the clock-style text used in that progress.
 */
package eu.kanade.presentation.updates

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.DotSeparatorText
import eu.kanade.presentation.components.relativeDateText
import eu.kanade.tachiyomi.ui.updates.UpdatesItem
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.ListGroupHeader
import tachiyomi.presentation.core.components.material.padding
import tachiyomi.presentation.core.i18n.stringResource

/** How much a seen episode's row is faded. */
private const val SEEN_ITEM_ALPHA = 0.38f

/** The updates list's rows: a header for each day, then the episodes fetched that day. */
fun LazyListScope.updatesUiItems(
    uiModels: List<UpdatesUiModel>,
    onClickCover: (UpdatesItem) -> Unit,
    onClickUpdate: (UpdatesItem) -> Unit,
) {
    // Rows are emitted in the list's order, so the headers land wherever the caller placed them
    // among the items.
    uiModels.forEach { model ->
        when (model) {
            is UpdatesUiModel.Header -> item(key = "updatesHeader-${model.date.hashCode()}") {
                ListGroupHeader(relativeDateText(model.date))
            }
            is UpdatesUiModel.Item -> item(key = "updates-${model.item.update.episodeId}") {
                UpdatesUiItem(
                    item = model.item,
                    onClickCover = { onClickCover(model.item) },
                    onClick = { onClickUpdate(model.item) },
                )
            }
        }
    }
}

/**
 * One new episode: the anime's cover ([onClickCover]), its title, the episode's name (with a mark
 * when bookmarked) and, while it is part watched, how far. A seen episode is faded.
 */
@Composable
fun UpdatesUiItem(
    item: UpdatesItem,
    onClickCover: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val update = item.update
    // The row click covers the whole 56dp row. The cover block's own clickable sits inside it and
    // takes taps on the cover for onClickCover.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .height(56.dp)
            .padding(horizontal = MaterialTheme.padding.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Covers are not fetched here: a plain block stands in the cover's place.
        Box(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxHeight()
                .aspectRatio(1f)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(onClick = onClickCover),
        )
        // The fade is applied to the text column only, so the cover block stays at full opacity
        // for a seen episode.
        Column(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.padding.medium)
                .weight(1f)
                .alpha(if (update.seen) SEEN_ITEM_ALPHA else 1f),
        ) {
            Text(
                text = update.animeTitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (update.bookmark) {
                    Icon(
                        imageVector = Icons.Filled.Bookmark,
                        contentDescription = stringResource(MR.strings.action_filter_bookmarked),
                        modifier = Modifier.size(12.dp).padding(end = 2.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                // A weight with fill set to false lets a long episode name shrink and ellipsize so
                // the progress text keeps its room. A short name still takes only its own width.
                Text(
                    text = update.episodeName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.weight(1f, fill = false),
                )
                // Progress is shown only for an unseen episode that has been started. For example,
                // 245 seconds of 1440 shows "4:05 / 24:00" inside the episode_progress text.
                if (!update.seen && update.lastSecondSeen > 0L) {
                    DotSeparatorText()
                    Text(
                        text = LocalContext.current.stringResource(
                            MR.strings.episode_progress,
                            "${formatTime(update.lastSecondSeen)} / ${formatTime(update.totalSeconds)}",
                        ),
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

/** [seconds] as a player shows a position: 4:05, or 1:02:05 past an hour. */
internal fun formatTime(seconds: Long): String {
    // Hours are whole multiples of 3600, and minutes are what is left of the hour. For example,
    // 3725 gives h=1, m=2 and s=5, which is "1:02:05", while 245 gives "4:05". Minutes are not
    // zero-padded when there is no hour.
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
