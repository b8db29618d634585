/*
 * Lets the user edit the feed's categories and the entries of each on one screen.
 * FeedManageScreenModel holds the categories, the entries by category id and the saved searches.
 * The screen draws one pager page per category, with a header of move, rename, delete and add
 * buttons and a row per entry. Moves go straight to the model, while rename, delete and add first
 * open a dialog. The open dialog lives in a remembered state of type Dialog: buttons set it,
 * dismissing sets it back to null, and several dialog parts are built by lambda classes that get
 * this state among their arguments.
 */
package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowDownward
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PlaylistAdd
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import kotlinx.coroutines.launch
import tachiyomi.domain.source.model.FeedSavedSearch
import tachiyomi.domain.source.model.FeedSavedSearchCategory
import tachiyomi.i18n.sy.SYMR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.i18n.MR
import androidx.compose.foundation.layout.RowScope
import tachiyomi.presentation.core.screens.EmptyScreen

/**
 * Manages the feed: its categories (add, rename, delete, order) and the entries of each (add a
 * saved search, delete, order). Opens on the category at [initialPage].
 */
class FeedManageScreen(private val initialPage: Int) : Screen {

    /**
     * PrimaryScrollableTabRow needs the experimental Material 3 opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { FeedManageScreenModel() }
        // screenState is kept as the State object itself, not only its value, because
        // FeedManageSections takes it whole; state below reads through it.
        val screenState = screenModel.state.collectAsState()
        val state by screenState
        // Holds the open dialog, or null for none. It is a MutableState so the dialog parts below
        // can receive it and set it themselves, besides the dialog delegate used in this method.
        val dialogState = remember { mutableStateOf<Dialog?>(null) }
        var dialog by dialogState

        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(SYMR.strings.feed_manage),
                    navigateUp = { FeedManageNavigationLambda(navigator, 0).invoke() },
                    actions = {
                        ActionIcon(Icons.Outlined.Add, "Add category") { dialog = Dialog.AddCategory }
                    },
                )
            },
        ) { contentPadding ->
            val categories = state.categories
            // This check comes before the pager: with no categories lastIndex is -1, and
            // coerceIn(0, -1) below would throw.
            if (categories.isEmpty()) {
                EmptyScreen(message = "No feed categories", modifier = Modifier.padding(contentPadding))
                return@Scaffold
            }
            // initialPage only sets the first page shown. Out-of-range values are clamped, so
            // initialPage 5 with 3 categories opens page 2, and -1 opens page 0. The page count
            // follows categories.size.
            val pagerState = rememberPagerState(initialPage.coerceIn(0, categories.lastIndex)) { categories.size }
            val scope = rememberCoroutineScope()
            Column(modifier = Modifier.padding(contentPadding)) {
                // Clamped in case currentPage is still past the end after categories shrink: with
                // current page 3 and 3 categories left, tab 2 is selected.
                PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceAtMost(categories.lastIndex)) {
                    // The tabs come from FeedManageSections, given the whole screen state, the
                    // pager state and the remembered coroutine scope.
                    FeedManageSections(screenState, pagerState, scope).invoke(currentComposer, 0)
                }
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    val category = categories.getOrNull(page) ?: return@HorizontalPager
                    // A category whose entries have not arrived yet counts as empty and shows 0
                    // feeds.
                    val feeds = state.feedSearches[category.id].orEmpty()
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // The header shares the list with the entries; its String key cannot clash
                        // with the entries' numeric feed ids.
                        item(key = "category") {
                            // Up is off on the first page and down on the last. Rename, delete and
                            // add only set the dialog, while the moves go straight to the model.
                            FeedManageContent(
                                category.name,
                                "${feeds.size} feeds",
                                page > 0,
                                page < categories.lastIndex,
                                { screenModel.moveCategory(category, up = true) },
                                { screenModel.moveCategory(category, up = false) },
                                { dialog = Dialog.RenameCategory(category) },
                                { dialog = Dialog.DeleteCategory(category) },
                                { dialog = Dialog.AddSavedSearch(category.id) },
                                Modifier.fillMaxWidth(),
                            )
                        }
                        // Keyed by feed id so rows keep their state when a move reorders them. The
                        // move buttons follow the same first/last rule as categories, by index
                        // within this category's list. The title looks up the saved search by
                        // feed.savedSearch, and feedTitle handles a missing match.
                        itemsIndexed(feeds, key = { _, feed -> feed.id }) { index, feed ->
                            FeedManageRow(
                                feed = feed,
                                title = feedTitle(feed, state.savedSearches.find { it.id == feed.savedSearch }?.name),
                                canMoveUp = index > 0,
                                canMoveDown = index < feeds.lastIndex,
                                onMoveUp = { screenModel.moveFeed(feed, up = true) },
                                onMoveDown = { screenModel.moveFeed(feed, up = false) },
                                onDelete = { dialog = Dialog.DeleteFeed(feed) },
                            )
                        }
                    }
                }
            }
        }

        // Draws the dialog held in dialog, if any. Cancel buttons come from FeedManageButtons with
        // a number and dialogState. Delete category confirms inline through deleteCategory, and
        // delete feed confirms through FeedManageSections with the feed. Add saved search passes
        // the name typed in SavedSearchDialog to FeedManageSearchField.
        when (val current = dialog) {
            null -> Unit
            Dialog.AddCategory -> {
                // Remembered inside this branch, so it starts empty each time Add category opens
                // and is dropped when the dialog closes.
                val name = remember { mutableStateOf("") }
                NameDialog(
                    title = { Text("Add category") },
                    field = { FeedManageButtons(4, name).invoke(currentComposer, 0) },
                    onDismiss = { dialog = null },
                    confirmButton = { FeedManageSections(screenModel, name, dialogState).invoke(currentComposer, 0) },
                    dismissButton = { FeedManageButtons(0, dialogState).invoke(currentComposer, 0) },
                )
            }
            is Dialog.RenameCategory -> {
                // Starts from the category's current name. Its OK stays off while the name is
                // blank, and the model trims the name before saving.
                val name = remember { mutableStateOf(current.category.name) }
                // The title comes from RenameCategoryDialogLambda with the category id.
                NameDialog(
                    title = { RenameCategoryDialogLambda(current.category.id).invoke(currentComposer, 0) },
                    field = { FeedManageButtons(5, name).invoke(currentComposer, 0) },
                    onDismiss = { dialog = null },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                screenModel.renameCategory(current.category, name.value)
                                dialog = null
                            },
                            enabled = name.value.isNotBlank(),
                        ) { Text("OK") }
                    },
                    dismissButton = { FeedManageButtons(1, dialogState).invoke(currentComposer, 0) },
                )
            }
            is Dialog.DeleteCategory -> ConfirmDialog(
                text = { FeedSavedSearchCategoryDialogLambda(current.category, 1).invoke(currentComposer, 0) },
                onDismiss = { dialog = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            screenModel.deleteCategory(current.category)
                            dialog = null
                        },
                    ) { Text("Delete") }
                },
                dismissButton = { FeedManageButtons(2, dialogState).invoke(currentComposer, 0) },
            )
            is Dialog.DeleteFeed -> ConfirmDialog(
                text = { Text("Delete this feed?") },
                onDismiss = { dialog = null },
                confirmButton = { FeedManageSections(screenModel, current.feed, dialogState, 0).invoke(currentComposer, 0) },
                dismissButton = { FeedManageButtons(6, dialogState).invoke(currentComposer, 0) },
            )
            is Dialog.AddSavedSearch -> SavedSearchDialog(
                input = current,
                onInput = { dialog = it },
                onDismiss = { dialog = null },
                confirmButton = { name -> FeedManageSearchField(screenModel, current.categoryId, name, dialogState).invoke(currentComposer, 0) },
                dismissButton = { FeedManageButtons(7, dialogState).invoke(currentComposer, 0) },
            )
        }
    }

    /**
     * Names the open dialog; each variant carries what its confirm action needs.
     */
    internal sealed interface Dialog {
        /**
         * Add category carries no data; its name lives in a remembered state while the dialog is
         * open.
         */
        data object AddCategory : Dialog
        data class RenameCategory(val category: FeedSavedSearchCategory) : Dialog
        data class DeleteCategory(val category: FeedSavedSearchCategory) : Dialog

        /** The saved-search dialog with the source id and query typed so far. */
        data class AddSavedSearch(val categoryId: Long, val source: String = "", val query: String = "") : Dialog
        /**
         * Holds the entry to delete once the user confirms.
         */
        data class DeleteFeed(val feed: FeedSavedSearch) : Dialog
    }
}

/**
 * A category's header on the management screen: its name and count, and buttons to move it
 * earlier or later, rename it, delete it and add a saved search to it.
 */
@Composable
fun FeedManageContent(
    title: String,
    subtitle: String,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onAddSavedSearch: () -> Unit,
    modifier: Modifier,
) {
    // The whole header is padded 16dp at the sides and 8dp above and below, and the name is cut to
    // one line.
    Column(modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, style = MaterialTheme.typography.bodySmall)
        // The five buttons are spaced 4dp apart; only the two move buttons are disabled by the
        // flags, and the rest are always enabled.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            ActionIcon(Icons.Outlined.ArrowUpward, "Move category up", enabled = canMoveUp, onClick = onMoveUp)
            ActionIcon(Icons.Outlined.ArrowDownward, "Move category down", enabled = canMoveDown, onClick = onMoveDown)
            ActionIcon(Icons.Outlined.Edit, "Rename category", onClick = onRename)
            ActionIcon(Icons.Outlined.Delete, "Delete category", onClick = onDelete)
            ActionIcon(Icons.Outlined.PlaylistAdd, "Add saved search", onClick = onAddSavedSearch)
        }
    }
}

/**
 * Draws one entry of a category: its title and source id, with buttons to move it or ask to delete
 * it.
 */
@Composable
private fun FeedManageRow(
    feed: FeedSavedSearch,
    title: String,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text take the width the three buttons leave, so long titles are cut
        // with an ellipsis instead of pushing the buttons out.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text("Source ${feed.source}", style = MaterialTheme.typography.bodySmall)
        }
        ActionIcon(Icons.Outlined.ArrowUpward, "Move feed up", enabled = canMoveUp, onClick = onMoveUp)
        ActionIcon(Icons.Outlined.ArrowDownward, "Move feed down", enabled = canMoveDown, onClick = onMoveDown)
        ActionIcon(Icons.Outlined.Delete, "Delete feed", onClick = onDelete)
    }
}

/**
 * Gives the entry's label: the saved search's name for saved-search entries, else a fixed word. A
 * saved-search entry whose search is not found shows Saved search, and POPULAR gives Popular
 * whatever savedSearchName is.
 */
private fun feedTitle(feed: FeedSavedSearch, savedSearchName: String?): String =
    when (FeedSavedSearch.Type.fromInt(feed.type)) {
        FeedSavedSearch.Type.LATEST_UPDATES -> "Latest"
        FeedSavedSearch.Type.POPULAR -> "Popular"
        FeedSavedSearch.Type.SAVED_SEARCH -> savedSearchName ?: "Saved search"
    }

/**
 * An icon button that uses label as its content description for accessibility; enabled defaults to
 * true.
 */
@Composable
private fun ActionIcon(icon: ImageVector, label: String, enabled: Boolean = true, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(icon, contentDescription = label)
    }
}

/** Asks for a category name in [field]; its OK (in [confirmButton]) stays off while the name is blank. */
@Composable
private fun NameDialog(
    title: @Composable () -> Unit,
    field: @Composable () -> Unit,
    onDismiss: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
) {
    // The dialog itself does not check the name; each caller's confirm button decides whether it
    // is enabled.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = field,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
    )
}

/**
 * A confirmation dialog with text only and no title.
 */
@Composable
private fun ConfirmDialog(
    text: @Composable () -> Unit,
    onDismiss: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = text,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
    )
}

/**
 * Asks for a saved search: the id of its source, a name and the query. Save stays off while the
 * name is blank and leaves the dialog open while the source is not a number.
 */
@Composable
private fun SavedSearchDialog(
    input: FeedManageScreen.Dialog.AddSavedSearch,
    onInput: (FeedManageScreen.Dialog.AddSavedSearch) -> Unit,
    onDismiss: () -> Unit,
    confirmButton: @Composable (name: androidx.compose.runtime.MutableState<String>) -> Unit,
    dismissButton: @Composable () -> Unit,
) {
    // The name lives here, not in input, so it survives the source and query edits that replace
    // input; it resets when this dialog leaves composition.
    val name = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add saved search") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Source and query edits go out through onInput as a copy of input, so they are
                // stored in the screen's dialog state.
                OutlinedTextField(value = input.source, onValueChange = { onInput(input.copy(source = it)) }, label = { Text("Source id") }, singleLine = true)
                OutlinedTextField(value = name.value, onValueChange = { name.value = it }, label = { Text("Search name") }, singleLine = true)
                OutlinedTextField(value = input.query, onValueChange = { onInput(input.copy(query = it)) }, label = { Text("Query") }, singleLine = true)
            }
        },
        confirmButton = { confirmButton(name) },
        dismissButton = dismissButton,
    )
}

/** The label of feed management's delete confirm button. */
val deleteButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_delete)) }
