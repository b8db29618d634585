package eu.kanade.presentation.library.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** Count of downloaded episodes on a library item; nothing when there are none. */
@Composable
fun DownloadsBadge(count: Long) {
    if (count > 0) {
        CountBadge(count, MaterialTheme.colorScheme.tertiary, MaterialTheme.colorScheme.onTertiary)
    }
}

/** Count of unwatched episodes on a library item; nothing when there are none. */
@Composable
fun UnviewedBadge(count: Long) {
    if (count > 0) {
        CountBadge(count, MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary)
    }
}

/** The source's language on a library item, or "Local source" for a local anime. */
@Composable
fun LanguageBadge(isLocal: Boolean, sourceLanguage: String) {
    Text(
        text = if (isLocal) stringResource(MR.strings.local_source) else sourceLanguage.uppercase(),
        color = MaterialTheme.colorScheme.onSecondary,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(4.dp))
            .padding(horizontal = 3.dp, vertical = 1.dp),
    )
}

@Composable
private fun CountBadge(count: Long, color: Color, textColor: Color) {
    Text(
        text = count.toString(),
        color = textColor,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier
            .background(color, RoundedCornerShape(4.dp))
            .padding(horizontal = 3.dp, vertical = 1.dp),
    )
}
