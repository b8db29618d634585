/*
 * Shows the library's categories and routes each edit through a dialog: a tap in the list sets the
 * local dialog state, and that dialog's confirm button calls into CategoryScreenModel. The model's
 * background work changes the stored categories, and the new list comes back through its state
 * flow. A loading screen is shown until the model's first list arrives. A name refused on create
 * or rename comes back as the model's error and stays in its own alert until dismissed.
 */
package eu.kanade.tachiyomi.ui.category

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowDownward
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.rememberLazyListState
import eu.kanade.presentation.category.CategoryFabContent
import eu.kanade.presentation.category.components.CategoryTextDialog
import eu.kanade.presentation.category.components.CategoryDialogContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.browse.BrowseMenuAction
import eu.kanade.presentation.category.CategoryScreenContent
import eu.kanade.presentation.components.AppBar
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.domain.category.interactor.CreateCategoryWithName
import tachiyomi.domain.category.model.Category
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/** The library's categories: add, rename, delete and put them in order. */
object CategoryScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps one CategoryScreenModel for this screen across recompositions,
        // so its subscription to the categories starts only once.
        val screenModel = rememberScreenModel { CategoryScreenModel() }
        val state by screenModel.state.collectAsState()
        // At most one dialog is open at a time, and null means none; this is held by remember
        // here, not by the screen model.
        var dialog by remember { mutableStateOf<Dialog?>(null) }

        if (state.loading) {
            LoadingScreen()
        } else {
            // Create, sort, rename and delete only open a dialog, while moving up or down calls
            // the model at once with no confirmation.
            CategoryScreenContent(
                state = CategoryScreenState.Success(state.categories),
                onClickCreate = { dialog = Dialog.Create },
                onClickSortAlphabetically = { dialog = Dialog.SortAlphabetically },
                onClickRename = { dialog = Dialog.Rename(it) },
                onClickDelete = { dialog = Dialog.Delete(it) },
                onClickMoveUp = screenModel::moveUp,
                onClickMoveDown = screenModel::moveDown,
                navigateUp = BrowseMenuAction(navigator, 1)::invoke,
            )
        }

        // Reading dialog into current lets the Rename and Delete branches use their category
        // through a smart cast, which the delegated var itself does not allow.
        when (val current = dialog) {
            null -> Unit
            // Sorting replaces the order the user set, so it asks first; OK launches the sort in
            // the background and closes the dialog straight away.
            Dialog.SortAlphabetically -> AlertDialog(
                onDismissRequest = { dialog = null },
                title = { Text(stringResource(MR.strings.action_sort_category)) },
                text = { Text(stringResource(MR.strings.sort_category_confirmation)) },
                confirmButton = {
                    TextButton(onClick = {
                        screenModel.sortAlphabetically()
                        dialog = null
                    }) { Text(stringResource(MR.strings.action_ok)) }
                },
                dismissButton = { TextButton(onClick = { dialog = null }) { Text(stringResource(MR.strings.action_cancel)) } },
            )
            // Both text dialogs refuse a name that is already taken. For create, every existing
            // category counts; for rename, every category except the one being renamed, so keeping
            // its current name stays valid. This check only sees the list loaded now, so the
            // model's result can still refuse a name.
            Dialog.Create -> CategoryTextDialog(
                title = stringResource(MR.strings.action_add_category),
                initial = "",
                isInvalid = { name -> state.categories.any { it.name == name } },
                onDismissRequest = { dialog = null },
                onConfirm = screenModel::createCategory,
            )
            is Dialog.Rename -> CategoryTextDialog(
                title = stringResource(MR.strings.action_rename_category),
                initial = current.category.name,
                isInvalid = { name -> state.categories.any { it.name == name && it != current.category } },
                onDismissRequest = { dialog = null },
                onConfirm = { screenModel.renameCategory(current.category, it) },
            )
            // Drawn by CategoryDialogContent (CategoryConfirmDialog).
            is Dialog.Delete -> @Suppress("UNCHECKED_CAST")
            (
                CategoryDialogContent({
                    // The delete runs in the background and the dialog closes at once; the row
                    // disappears when the updated list comes back from the model.
                    screenModel.deleteCategory(current.category)
                    dialog = null
                }, { dialog = null }, current.category.name, 0, 0) as Function2<Composer, Int, Unit>
            ).invoke(currentComposer, 0)
        }

        // Drawn on top of any open dialog while the model holds a refused create or rename result;
        // both OK and dismissing clear it through the model.
        state.error?.let { error ->
            AlertDialog(
                onDismissRequest = screenModel::dismissError,
                text = {
                    Text(
                        if (error == CreateCategoryWithName.Result.NameExists) {
                            // NameExists gets its own message, and any other non-success result
                            // shows the fixed text about a missing name.
                            stringResource(MR.strings.error_category_exists)
                        } else {
                            "A category needs a name"
                        },
                    )
                },
                confirmButton = { TextButton(onClick = screenModel::dismissError) { Text(stringResource(MR.strings.action_ok)) } },
            )
        }
    }

    /**
     * Rename and Delete carry the category they act on, and as data classes, two of them for the
     * same category compare equal.
     */
    private sealed interface Dialog {
        data object Create : Dialog
        data object SortAlphabetically : Dialog
        data class Rename(val category: Category) : Dialog
        data class Delete(val category: Category) : Dialog
    }
}
