/*
 * Draws one row of the episode list: a swipeable, tappable row with the title, a dotted line of
 * details, and seen and download indicators. It also holds the helper that formats durations for
 * that line. Swipes never dismiss the row: the swipe state's confirm hook runs the matching
 * callback, then refuses the change. Which swipe directions are enabled comes from the two
 * swipe-action preferences. The row only draws state; the selected, seen, downloaded and bookmark
 * flags all come from the caller.
 */
package eu.kanade.presentation.anime.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.DotSeparatorText
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** Start padding of the episode rows, in dp. */
@JvmField
val Padding: Float = 16f

/** Alpha of the text of a seen episode. */
private const val SEEN_ALPHA = 0.38f

/**
 * One episode row: [title], then [date], [watchProgress] and [scanlator] joined by dots; a bookmark
 * mark, the seen state, and a download control when [downloadIndicatorEnabled]. Swiping to the
 * end runs [onEpisodeSwipeStart] when [episodeSwipeStartAction] is not Disabled, swiping to the
 * start runs [onEpisodeSwipeEnd] likewise.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnimeEpisodeListItem(
    title: String,
    date: String?,
    watchProgress: String?,
    scanlator: String?,
    seen: Boolean,
    selected: Boolean,
    downloaded: Boolean,
    bookmark: Boolean,
    downloadIndicatorEnabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    episodeSwipeStartAction: LibraryPreferences.EpisodeSwipeAction,
    episodeSwipeEndAction: LibraryPreferences.EpisodeSwipeAction,
    onEpisodeSwipeStart: () -> Unit,
    onEpisodeSwipeEnd: () -> Unit,
    onSelectChange: (Boolean) -> Unit,
    onDownloadClick: ((EpisodeDownloadAction) -> Unit)?,
    duration: Long?,
    modifier: Modifier,
) {
    // confirmValueChange is asked before the box would settle at a new value. Calling the
    // callbacks here fires each one when a swipe passes the threshold. Settled needs no action.
    val swipeState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            when (value) {
                SwipeToDismissBoxValue.StartToEnd -> onEpisodeSwipeStart()
                SwipeToDismissBoxValue.EndToStart -> onEpisodeSwipeEnd()
                SwipeToDismissBoxValue.Settled -> Unit
            }
            // The row springs back after the action.
            false
        },
    )
    // A Disabled preference turns off that direction, so its callback can never fire. The empty
    // background means nothing shows behind the row while it is dragged.
    SwipeToDismissBox(
        state = swipeState,
        backgroundContent = {},
        modifier = modifier,
        enableDismissFromStartToEnd = episodeSwipeStartAction != LibraryPreferences.EpisodeSwipeAction.Disabled,
        enableDismissFromEndToStart = episodeSwipeEndAction != LibraryPreferences.EpisodeSwipeAction.Disabled,
    ) {
        // Selection shows only as the secondaryContainer background. Tap and long press go
        // straight to the caller, which decides whether they select.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.background,
                )
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(start = Padding.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the text column all width left over after the icons. The alpha dims
            // both the title and the details of a seen episode, while the check icon after this
            // column stays at full strength.
            Column(modifier = Modifier.weight(1f).alpha(if (seen) SEEN_ALPHA else 1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (bookmark) {
                        Icon(
                            Icons.Filled.Bookmark,
                            contentDescription = stringResource(MR.strings.action_filter_bookmarked),
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                    Text(
                        text = title,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // listOfNotNull drops absent parts and the filter drops blank ones, so dots appear
                // only between real entries. For example, a date, no progress, a blank scanlator
                // and a duration of 125 give two texts: the date and 2:05, with one dot between
                // them.
                val details = listOfNotNull(
                    date,
                    watchProgress,
                    scanlator,
                    duration?.let { formatDuration(it) },
                ).filter { it.isNotBlank() }
                // With no details left, the second line is not composed at all, so the row is only
                // as tall as the title.
                if (details.isNotEmpty()) {
                    Row {
                        // A dot goes before every text except the first.
                        details.forEachIndexed { index, text ->
                            if (index > 0) DotSeparatorText()
                            Text(text = text, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                        }
                    }
                }
            }
            if (seen) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
            // The download button shows only when the indicator is on, a callback is given and the
            // episode is not already downloaded. It always requests START.
            if (downloadIndicatorEnabled && onDownloadClick != null && !downloaded) {
                IconButton(onClick = { onDownloadClick(EpisodeDownloadAction.START) }) {
                    Icon(Icons.Outlined.Download, contentDescription = stringResource(MR.strings.action_download))
                }
            }
        }
    }
}

/** Seconds as m:ss, or h:mm:ss from an hour on. */
internal fun formatDuration(seconds: Long): String {
    // Worked example: 3725 gives h = 1, m = 125 / 60 = 2, s = 5, so "1:02:05". 125 gives "2:05".
    // Minutes are not zero-padded when there are no hours. String.format without a locale formats
    // with the default locale.
    val h = seconds / 3600
    val m = (seconds % 3600) / 60
    val s = seconds % 60
    return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
}
