package eu.kanade.presentation.anime.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The details header's tracking button: "Tracking", or how many trackers hold the anime. */
@Composable
fun AnimeTrackingButton(trackingCount: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Icon(if (trackingCount > 0) Icons.Filled.Done else Icons.Filled.Sync, contentDescription = null)
        Text(
            text = if (trackingCount > 0) {
                LocalContext.current.pluralStringResource(MR.plurals.num_trackers, trackingCount, trackingCount)
            } else {
                stringResource(MR.strings.manga_tracking_tab)
            },
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
