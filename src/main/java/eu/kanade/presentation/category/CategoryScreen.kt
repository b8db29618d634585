/*
 * Draws the screen for editing library categories from a loaded state. It shows an app bar with
 * back and alphabetical sort, a floating add button, and either an empty message or one row per
 * category. The screen owns no data: each button passes its category, or nothing, to the matching
 * callback. One list state is shared by the list and the floating button.
 */
package eu.kanade.presentation.category

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDownward
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.SortByAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.AppBar
import eu.kanade.tachiyomi.ui.category.CategoryScreenState
import tachiyomi.domain.category.model.Category
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen

/**
 * The library's categories under an app bar (back, sort alphabetically), each with its move, rename
 * and delete buttons, and the button that adds one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryScreenContent(
    state: CategoryScreenState.Success,
    onClickCreate: () -> Unit,
    onClickSortAlphabetically: () -> Unit,
    onClickRename: (Category) -> Unit,
    onClickDelete: (Category) -> Unit,
    onClickMoveUp: (Category) -> Unit,
    onClickMoveDown: (Category) -> Unit,
    navigateUp: () -> Unit,
) {
    // This list state is created here and handed to both the list and the floating button's
    // content, so both use the same list state.
    val listState = rememberLazyListState()
    Scaffold(
        topBar = {
            AppBar(
                title = stringResource(MR.strings.action_edit_categories),
                navigateUp = navigateUp,
                actions = {
                    IconButton(onClick = onClickSortAlphabetically) {
                        Icon(Icons.Outlined.SortByAlpha, contentDescription = stringResource(MR.strings.action_sort_category))
                    }
                },
            )
        },
        floatingActionButton = {
            CategoryFabContent(listState, onClickCreate, 0).invoke(currentComposer, 0)
        },
    ) { contentPadding ->
        when {
            // An empty category list shows the empty-screen message instead of the list, with the
            // same content padding.
            state.categories.isEmpty() -> EmptyScreen(
                stringRes = MR.strings.information_empty_category,
                modifier = Modifier.padding(contentPadding),
            )
            else -> LazyColumn(state = listState, modifier = Modifier.padding(contentPadding)) {
                // Rows are keyed by category id, so ids must be unique, because LazyColumn rejects
                // duplicate keys. The first row can't move up and the last can't move down. With
                // three categories, index 0 has up disabled and index 2 has down disabled; a lone
                // category has both disabled.
                itemsIndexed(state.categories, key = { _, category -> category.id }) { index, category ->
                    CategoryRow(
                        category = category,
                        canMoveUp = index > 0,
                        canMoveDown = index < state.categories.lastIndex,
                        onMoveUp = { onClickMoveUp(category) },
                        onMoveDown = { onClickMoveDown(category) },
                        onRename = { onClickRename(category) },
                        onDelete = { onClickDelete(category) },
                    )
                }
            }
        }
    }
}

@Composable
private fun CategoryRow(
    category: Category,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
) {
    // The name takes whatever width the four buttons leave and is cut to one line with an
    // ellipsis.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(category.name, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Each button's label includes the category's name, so the same button in different rows
        // is described differently.
        ActionIcon(Icons.Outlined.ArrowUpward, "Move ${category.name} up", canMoveUp, onMoveUp)
        ActionIcon(Icons.Outlined.ArrowDownward, "Move ${category.name} down", canMoveDown, onMoveDown)
        // Rename and delete are always enabled, whatever the row's position.
        ActionIcon(Icons.Outlined.Edit, "Rename ${category.name}", true, onRename)
        ActionIcon(Icons.Outlined.Delete, "Delete ${category.name}", true, onDelete)
    }
}

@Composable
private fun ActionIcon(icon: ImageVector, label: String, enabled: Boolean, onClick: () -> Unit) {
    // A disabled button ignores presses.
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(icon, contentDescription = label)
    }
}
