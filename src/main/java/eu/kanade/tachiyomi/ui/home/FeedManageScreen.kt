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

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { FeedManageScreenModel() }
        val state by screenModel.state.collectAsState()
        var dialog by remember { mutableStateOf<Dialog?>(null) }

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
            if (categories.isEmpty()) {
                EmptyScreen(message = "No feed categories", modifier = Modifier.padding(contentPadding))
                return@Scaffold
            }
            val pagerState = rememberPagerState(initialPage.coerceIn(0, categories.lastIndex)) { categories.size }
            val scope = rememberCoroutineScope()
            Column(modifier = Modifier.padding(contentPadding)) {
                PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceAtMost(categories.lastIndex)) {
                    categories.forEachIndexed { index, category ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                            text = { FeedSavedSearchCategoryDialogLambda(category, 0).invoke(currentComposer, 0) },
                        )
                    }
                }
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    val category = categories.getOrNull(page) ?: return@HorizontalPager
                    val feeds = state.feedSearches[category.id].orEmpty()
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        item(key = "category") {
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

        when (val current = dialog) {
            null -> Unit
            Dialog.AddCategory -> NameDialog(
                title = { Text("Add category") },
                initial = "",
                onDismiss = { dialog = null },
                onConfirm = { screenModel.addCategory(it) },
            )
            is Dialog.RenameCategory -> NameDialog(
                title = { RenameCategoryDialogLambda(current.category.id).invoke(currentComposer, 0) },
                initial = current.category.name,
                onDismiss = { dialog = null },
                onConfirm = { screenModel.renameCategory(current.category, it) },
            )
            is Dialog.DeleteCategory -> ConfirmDialog(
                text = { FeedSavedSearchCategoryDialogLambda(current.category, 1).invoke(currentComposer, 0) },
                onDismiss = { dialog = null },
                onConfirm = { screenModel.deleteCategory(current.category) },
            )
            is Dialog.DeleteFeed -> ConfirmDialog(
                text = { Text("Delete this feed?") },
                onDismiss = { dialog = null },
                onConfirm = { screenModel.deleteFeed(current.feed) },
            )
            is Dialog.AddSavedSearch -> SavedSearchDialog(
                onDismiss = { dialog = null },
                onConfirm = { source, name, query -> screenModel.addSavedSearch(current.categoryId, source, name, query) },
            )
        }
    }

    private sealed interface Dialog {
        data object AddCategory : Dialog
        data class RenameCategory(val category: FeedSavedSearchCategory) : Dialog
        data class DeleteCategory(val category: FeedSavedSearchCategory) : Dialog
        data class AddSavedSearch(val categoryId: Long) : Dialog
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
    Column(modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, style = MaterialTheme.typography.bodySmall)
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            ActionIcon(Icons.Outlined.ArrowUpward, "Move category up", enabled = canMoveUp, onClick = onMoveUp)
            ActionIcon(Icons.Outlined.ArrowDownward, "Move category down", enabled = canMoveDown, onClick = onMoveDown)
            ActionIcon(Icons.Outlined.Edit, "Rename category", onClick = onRename)
            ActionIcon(Icons.Outlined.Delete, "Delete category", onClick = onDelete)
            ActionIcon(Icons.Outlined.PlaylistAdd, "Add saved search", onClick = onAddSavedSearch)
        }
    }
}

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
        Column(modifier = Modifier.weight(1f)) {
            Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text("Source ${feed.source}", style = MaterialTheme.typography.bodySmall)
        }
        ActionIcon(Icons.Outlined.ArrowUpward, "Move feed up", enabled = canMoveUp, onClick = onMoveUp)
        ActionIcon(Icons.Outlined.ArrowDownward, "Move feed down", enabled = canMoveDown, onClick = onMoveDown)
        ActionIcon(Icons.Outlined.Delete, "Delete feed", onClick = onDelete)
    }
}

private fun feedTitle(feed: FeedSavedSearch, savedSearchName: String?): String =
    when (FeedSavedSearch.Type.fromInt(feed.type)) {
        FeedSavedSearch.Type.LATEST_UPDATES -> "Latest"
        FeedSavedSearch.Type.POPULAR -> "Popular"
        FeedSavedSearch.Type.SAVED_SEARCH -> savedSearchName ?: "Saved search"
    }

@Composable
private fun ActionIcon(icon: ImageVector, label: String, enabled: Boolean = true, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(icon, contentDescription = label)
    }
}

/** Asks for a category name; OK stays off while the name is blank. */
@Composable
private fun NameDialog(
    title: @Composable () -> Unit,
    initial: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    var name by remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = {
            OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true)
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(name)
                    onDismiss()
                },
                enabled = name.isNotBlank(),
            ) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

@Composable
private fun ConfirmDialog(text: @Composable () -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = text,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                },
            ) { Text("Delete") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/**
 * Asks for a saved search: the id of its source, a name and the query. Save stays off until the
 * name is not blank and the source is a number.
 */
@Composable
private fun SavedSearchDialog(onDismiss: () -> Unit, onConfirm: (Long, String, String) -> Unit) {
    var source by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    var query by remember { mutableStateOf("") }
    val sourceId = source.trim().toLongOrNull()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add saved search") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = source, onValueChange = { source = it }, label = { Text("Source id") }, singleLine = true)
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Search name") }, singleLine = true)
                OutlinedTextField(value = query, onValueChange = { query = it }, label = { Text("Query") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(sourceId!!, name, query)
                    onDismiss()
                },
                enabled = sourceId != null && name.isNotBlank(),
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** The label of feed management's delete confirm button. */
val deleteButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_delete)) }
