/*
 * Draws one history row: a cover block, a text column and a delete button, in a row of fixed
 * height. There are three click targets. The whole row resumes, and the cover block and the bin
 * sit inside it with their own handlers. The episode number goes through a shared DecimalFormat
 * and the seen time through the locale's short time format, and both are put into one localized
 * line.
 */
package eu.kanade.presentation.history.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.padding
import tachiyomi.presentation.core.i18n.stringResource

/**
 * "#.###" keeps up to three decimals and drops trailing zeros: 12.0 gives "12", 12.5 gives "12.5",
 * 3.14159 gives "3.142". The separator is set to '.', so a locale that uses a comma still shows
 * "12.5".
 */
private val episodeNumberFormat = DecimalFormat("#.###", DecimalFormatSymbols().apply { decimalSeparator = '.' })

/**
 * One history entry: the anime's cover (pressing it calls [onClickCover]), its title, the episode
 * seen last and the time it was seen; pressing the row calls [onClickResume], the bin [onClickDelete].
 */
@Composable
fun HistoryItem(
    history: HistoryWithRelations,
    onClickCover: () -> Unit,
    onClickResume: () -> Unit,
    onClickDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before height and padding, so the whole padded 96 dp row responds to a
    // press, not just its content.
    Row(
        modifier = modifier
            .clickable(onClick = onClickResume)
            .height(96.dp)
            .padding(horizontal = MaterialTheme.padding.medium, vertical = MaterialTheme.padding.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Covers are not fetched here: a plain block stands in the cover's place.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(2f / 3f)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(onClick = onClickCover),
        ) {}
        // weight(1f) gives the text whatever width the cover and the bin leave, so a long title
        // wraps instead of pushing the bin out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = MaterialTheme.padding.medium, end = MaterialTheme.padding.small),
        ) {
            // A title longer than two lines is cut off with an ellipsis.
            Text(
                text = history.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            // A short time format shows the time of day only; the day comes from the list's day
            // header. With no seen time, the empty string is used, and the number still shows.
            val seenAt = history.seenAt?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) } ?: ""
            // The formatted episode number and the time are passed in that order as the format
            // arguments of recent_anime_time.
            Text(
                text = LocalContext.current.stringResource(
                    MR.strings.recent_anime_time,
                    episodeNumberFormat.format(history.episodeNumber),
                    seenAt,
                ),
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The bin's own click handler takes the tap, so pressing it calls onClickDelete rather
        // than the row's resume.
        IconButton(onClick = onClickDelete) {
            Icon(
                imageVector = Icons.Outlined.Delete,
                contentDescription = stringResource(MR.strings.action_delete),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
