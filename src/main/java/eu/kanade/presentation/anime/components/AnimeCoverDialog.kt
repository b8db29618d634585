/*
 * Shows an anime's cover full screen in a dialog with a bar of actions. It also defines the
 * composition local through which the details header learns what a tap on the cover does. The
 * dialog itself only hosts the scaffold built by AnimeScaffoldLambda, which receives every
 * callback along with the anime, the custom-cover flag and the snackbar state. The bar and the
 * body are separate composables. A tap on the body dismisses the dialog. The edit button either
 * starts editing directly or, for a cover the user has set, opens a menu to edit or delete it.
 */
package eu.kanade.presentation.anime.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import eu.kanade.presentation.anime.EditCoverAction
import tachiyomi.domain.anime.model.Anime
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** What a tap on the details header's cover does: the details screen opens the cover dialog. */
val LocalOnCoverClick: ProvidableCompositionLocal<(() -> Unit)?> = staticCompositionLocalOf { null }

/**
 * [anime]'s cover full screen, with its actions at the bottom: close, share, save and, when
 * [onEditClick] is given, edit (pick another picture, or drop the one set by the user when
 * [isCustomCover]). Messages show in [snackbarHostState].
 */
@Composable
fun AnimeCoverDialog(
    anime: Anime,
    isCustomCover: Boolean,
    snackbarHostState: SnackbarHostState,
    onShareClick: () -> Unit,
    onSaveClick: () -> Unit,
    onEditClick: ((EditCoverAction) -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the dialog span the whole window instead of the
    // platform's narrower default dialog width, which a full-screen cover needs.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The lambda lays out the dialog's scaffold.
        AnimeScaffoldLambda(onDismissRequest, onShareClick, onSaveClick, onEditClick, anime, isCustomCover, snackbarHostState)
            .invoke(currentComposer, 0)
    }
}

/** The cover dialog's bottom bar (drawn through CoverDialogActionsLambda). */
@Composable
fun CoverDialogActions(
    onDismissRequest: () -> Unit,
    onShareClick: () -> Unit,
    onSaveClick: () -> Unit,
    onEditClick: ((EditCoverAction) -> Unit)?,
    isCustomCover: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onDismissRequest) {
            Icon(Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_close))
        }
        // The weighted spacer takes all spare width, pushing close to the start and share, save
        // and edit to the end.
        Spacer(Modifier.weight(1f))
        IconButton(onClick = onShareClick) {
            Icon(Icons.Outlined.Share, contentDescription = stringResource(MR.strings.action_share))
        }
        IconButton(onClick = onSaveClick) {
            Icon(Icons.Outlined.Save, contentDescription = stringResource(MR.strings.action_save))
        }
        // Without an edit callback, both the edit button and its menu are left out.
        if (onEditClick != null) {
            // The Box anchors the dropdown to the edit button. Because expanded is remembered
            // inside this branch, it is dropped, and comes back closed, whenever the edit callback
            // goes away and returns.
            Box {
                var expanded by remember { mutableStateOf(false) }
                // Only a user-set cover has something to delete, so only then does a tap open the
                // menu; otherwise the tap goes straight to EDIT.
                IconButton(onClick = { if (isCustomCover) expanded = true else onEditClick(EditCoverAction.EDIT) }) {
                    Icon(Icons.Outlined.Edit, contentDescription = stringResource(MR.strings.action_edit_cover))
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Each item closes the menu before calling back, so the menu is already gone
                    // if the callback opens a picker or removes the cover.
                    DropdownMenuItem(
                        text = { Text(stringResource(MR.strings.action_edit)) },
                        onClick = {
                            expanded = false
                            onEditClick(EditCoverAction.EDIT)
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(MR.strings.action_delete)) },
                        onClick = {
                            expanded = false
                            onEditClick(EditCoverAction.DELETE)
                        },
                    )
                }
            }
        }
    }
}

/** The cover dialog's body (drawn through CoverDialogContentLambda). */
@Composable
fun CoverDialogContent(contentPadding: PaddingValues, onDismissRequest: () -> Unit, anime: Anime) {
    // padding comes before clickable, so a tap anywhere inside the padded area dismisses the
    // dialog, on the cover or around it. The cover inside has no click handler of its own to
    // intercept it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .clickable(onClick = onDismissRequest),
        contentAlignment = Alignment.Center,
    ) {
        // Fit keeps the whole image visible. The transparent background drops the placeholder
        // colour block, and the rectangle shape removes the rounded clip the header uses.
        AnimeCover.fromId(anime.id).Render(
            model = anime,
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            background = Color.Transparent,
            contentScale = ContentScale.Fit,
        )
    }
}
