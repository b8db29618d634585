/*
 * Shows the custom buttons as a lazy list in the order given. Each row gets its move-up and
 * move-down flags from its position, and the edit, delete and primary actions bound to that
 * button.
 */
package eu.kanade.presentation.more.settings.screen.player.custombutton.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import tachiyomi.domain.custombuttons.model.CustomButton

/** The custom buttons in their order, each with its actions: primary, edit, delete, move up and down. */
@Composable
fun CustomButtonScreenContent(
    customButtons: List<CustomButton>,
    lazyListState: LazyListState,
    paddingValues: PaddingValues,
    onClickPrimary: (CustomButton) -> Unit,
    onClickEdit: (CustomButton) -> Unit,
    onClickDelete: (CustomButton) -> Unit,
    onMoveUp: (CustomButton) -> Unit,
    onMoveDown: (CustomButton) -> Unit,
) {
    LazyColumn(state = lazyListState, contentPadding = paddingValues) {
        // Rows are keyed by button id, so a moved button keeps its row state. The flags come from
        // the index: with three buttons, index 0 cannot move up and index 2 (lastIndex) cannot
        // move down.
        itemsIndexed(customButtons, key = { _, button -> button.id }) { index, button ->
            CustomButtonListItemContent(
                button, index > 0, index < customButtons.lastIndex, button.isPrimary,
                onMoveUp, onMoveDown,
                { onClickEdit(button) },
                { onClickDelete(button) },
                { onClickPrimary(button) }, Modifier, 0,
            ).invoke(currentComposer, 0)
        }
    }
}
