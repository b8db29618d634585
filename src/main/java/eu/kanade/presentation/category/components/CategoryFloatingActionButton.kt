/*
 * Shows the categories screen's extended add button, which collapses as its list scrolls. A
 * derived state reads the list's first visible index and drives the button's expanded flag, so the
 * button recomposes only when that yes-or-no result changes.
 */
package eu.kanade.presentation.category.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.FloatingActionButton
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The categories screen's add button: "Add" with a plus, shrunk to the plus once [listState] has
 * scrolled away from the top.
 */
@Composable
fun CategoryFloatingActionButton(listState: LazyListState, onClick: () -> Unit, modifier: Modifier?) {
    // The remember is keyed on listState, so a new list state gets a fresh derived state.
    // Scrolling from index 0 to 3 flips this to false, while moving from 3 to 5 leaves it
    // unchanged and causes no recomposition.
    val expanded by remember(listState) { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    // The icon has its own accessibility description, add category, even though the visible label
    // only says add.
    FloatingActionButton(
        text = { Text(stringResource(MR.strings.action_add)) },
        icon = { Icon(Icons.Outlined.Add, contentDescription = stringResource(MR.strings.action_add_category)) },
        onClick = onClick,
        modifier = modifier ?: Modifier,
        expanded = expanded,
    )
}
