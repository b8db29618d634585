/*
 * Builds the bar of bulk actions for the current episode selection: a row of icon buttons that
 * slides in and out vertically as the visibility flag flips. Each action is an optional callback.
 * A null callback removes its button entirely rather than disabling it, so callers choose which
 * actions apply to the selection. The download callback takes an action argument, and the bar
 * always passes START.
 */
package eu.kanade.presentation.anime.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkAdd
import androidx.compose.material.icons.outlined.BookmarkRemove
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DoneAll
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.RemoveDone
import androidx.compose.material.icons.outlined.VerticalAlignBottom
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.StringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The actions on the selected episodes, shown while [visible]; each button shows only when its
 * action is given.
 */
@Composable
fun AnimeBottomActionMenu(
    visible: Boolean,
    onBookmarkClicked: (() -> Unit)?,
    onRemoveBookmarkClicked: (() -> Unit)?,
    onMarkAsSeenClicked: (() -> Unit)?,
    onMarkAsUnseenClicked: (() -> Unit)?,
    onDownloadClicked: ((EpisodeDownloadAction) -> Unit)?,
    onMarkPreviousAsSeenClicked: (() -> Unit)?,
    onDeleteClicked: (() -> Unit)?,
    modifier: Modifier,
) {
    // The bar grows and shrinks in height rather than fading, so the space it takes opens and
    // closes with it.
    AnimatedVisibility(visible = visible, enter = expandVertically(), exit = shrinkVertically()) {
        Surface(
            modifier = modifier,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            // SpaceEvenly spreads whichever buttons are present across the full width, so hidden
            // actions widen the gaps instead of leaving holes.
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                MenuButton(MR.strings.action_bookmark_episode, Icons.Outlined.BookmarkAdd, onBookmarkClicked)
                MenuButton(MR.strings.action_remove_bookmark_episode, Icons.Outlined.BookmarkRemove, onRemoveBookmarkClicked)
                MenuButton(MR.strings.action_mark_as_seen, Icons.Outlined.DoneAll, onMarkAsSeenClicked)
                MenuButton(MR.strings.action_mark_as_unseen, Icons.Outlined.RemoveDone, onMarkAsUnseenClicked)
                MenuButton(
                    MR.strings.action_mark_previous_as_seen,
                    Icons.Outlined.VerticalAlignBottom,
                    onMarkPreviousAsSeenClicked,
                )
                // The download callback needs an argument, so it is wrapped in a no-argument
                // lambda that passes START. When the callback is null, let yields null and the
                // button is hidden like the others.
                MenuButton(
                    MR.strings.action_download,
                    Icons.Outlined.Download,
                    onDownloadClicked?.let { { it(EpisodeDownloadAction.START) } },
                )
                MenuButton(MR.strings.action_delete, Icons.Outlined.Delete, onDeleteClicked)
            }
        }
    }
}

@Composable
private fun MenuButton(label: StringResource, icon: ImageVector, onClick: (() -> Unit)?) {
    // A null action composes nothing for this slot, which is how buttons are hidden.
    if (onClick == null) return
    IconButton(onClick = onClick) {
        // The label doubles as the icon's content description, the only text an accessibility
        // service gets for these icon-only buttons.
        Icon(icon, contentDescription = stringResource(label))
    }
}
