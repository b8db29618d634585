package eu.kanade.tachiyomi.ui.player.controls.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dev.vivvvek.seeker.Segment
import eu.kanade.tachiyomi.ui.player.controls.formatTime
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The video's chapters with their start times, the playing one in bold; a chapter seeks to it. */
@Composable
fun ChaptersSheet(
    chapters: ImmutableList<Segment>,
    currentChapter: Segment?,
    onClick: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    dismissOnSelect: Boolean,
    modifier: Modifier = Modifier,
) {
    GenericTracksSheet(
        title = stringResource(MR.strings.player_sheets_chapters_title),
        tracks = chapters,
        onDismissRequest = onDismissRequest,
        track = { chapter ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    onClick(chapters.indexOf(chapter))
                    if (dismissOnSelect) onDismissRequest()
                }.padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                val weight = if (chapter == currentChapter) FontWeight.Bold else FontWeight.Normal
                Text(chapter.name, fontWeight = weight, modifier = Modifier.weight(1f))
                Text(formatTime(chapter.start), fontWeight = weight, style = MaterialTheme.typography.bodySmall)
            }
        },
        modifier = modifier,
    )
}
