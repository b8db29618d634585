/*
 * Builds the anime download menu from the DownloadAction enum, with one item per entry in
 * declaration order. Each item is labelled from its entry's count when it has one. A click first
 * reports the chosen entry and then closes the menu through the same dismiss callback the popup
 * itself uses.
 */
package eu.kanade.presentation.components

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import eu.kanade.presentation.anime.DownloadAction
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The anime's download menu while [expanded]: each [DownloadAction] ("Next 5 unseen episodes",
 * "Unseen"); picking one calls [onDownloadClicked] with it, then [onDismissRequest].
 */
@Composable
fun DownloadDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onDownloadClicked: (DownloadAction) -> Unit,
    modifier: Modifier,
) {
    // The context is read once at menu level and captured by every item's label for the plural
    // lookup.
    val context = LocalContext.current
    // Taps outside the popup or a back press also go through onDismissRequest, the same callback
    // used after an item click.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier) {
        // The menu shows entries in declaration order, so reordering the enum reorders the menu.
        DownloadAction.entries.forEach { action ->
            val count = action.count
            DropdownMenuItem(
                text = {
                    Text(
                        if (count != null) {
                            // The count is passed twice, once to pick the plural form and once as
                            // the format argument. For example, 5 selects the form for 5 and fills
                            // in 5.
                            context.pluralStringResource(MR.plurals.next_unseen_episodes, count, count)
                        } else {
                            // An action without a count gets the single unseen-episodes label.
                            stringResource(MR.strings.download_unseen)
                        },
                    )
                },
                onClick = {
                    onDownloadClicked(action)
                    onDismissRequest()
                },
            )
        }
    }
}
