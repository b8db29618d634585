package eu.kanade.presentation.anime.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The head of the episode list: how many episodes there are ([episodeCount]; none yet while null
 * or 0) and, when their numbers leave some out, how many ([missingEpisodeCount]). [onClick] runs
 * when [enabled].
 */
@Composable
fun EpisodeHeader(
    enabled: Boolean,
    episodeCount: Int?,
    missingEpisodeCount: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        EpisodeCountText(episodeCount ?: 0)
        if (missingEpisodeCount > 0) {
            Text(
                text = context.pluralStringResource(MR.plurals.missing_episodes, missingEpisodeCount, missingEpisodeCount),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}

/** How many episodes there are ([count]), or that there are none yet. EpisodeHeaderLambda restarts it. */
@Composable
fun EpisodeCountText(count: Int) {
    Text(
        text = if (count == 0) {
            stringResource(MR.strings.no_episodes_error)
        } else {
            LocalContext.current.pluralStringResource(MR.plurals.anime_num_episodes, count, count)
        },
        style = MaterialTheme.typography.titleMedium,
    )
}
