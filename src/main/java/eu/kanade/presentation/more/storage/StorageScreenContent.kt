/*
 * Draws the storage screen from a loaded state. StorageScreenContent builds one lazy list: a
 * heading item, a summary item, an optional empty note, then one StorageRow per StorageItem in the
 * order the state gives them. The summary shows the state's totalSize, the CumulativeStorage bar
 * built from the same items, and CategorySelector's chips. The chips only report the picked
 * category through onCategorySelected, and taps on rows only report through onClickItem; what is
 * shown changes only when the caller passes a new state. formatSize turns every byte count into
 * short text.
 */
package eu.kanade.presentation.more.storage

import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.category.displayName
import tachiyomi.domain.category.model.Category
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.padding
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.secondaryItemAlpha

/**
 * The storage list: the heading, the total with its cumulative bar and the category filter, then
 * one row per anime (a tap opens it), or a note when nothing is stored.
 */
@Composable
fun StorageScreenContent(
    state: StorageScreenState,
    modifier: Modifier,
    listState: LazyListState,
    onCategorySelected: (Category?) -> Unit,
    onClickItem: (StorageItem) -> Unit,
) {
    // Only a Success state can be drawn here. A Loading state fails the cast with a
    // ClassCastException, so callers must switch to this content only once loading has finished.
    val success = state as StorageScreenState.Success
    // The caller's listState is passed in, so the scroll position belongs to the caller and
    // survives a new state for the same screen.
    LazyColumn(modifier = modifier, state = listState) {
        item {
            Text(
                text = stringResource(MR.strings.pref_storage_usage),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = MaterialTheme.padding.medium, vertical = 8.dp),
            )
        }
        // Total, bar and chips are one list item, so they scroll away together with the heading.
        item {
            Column(
                modifier = Modifier.padding(horizontal = MaterialTheme.padding.medium),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The total is the sum of the shown items' sizes, so it covers only the selected
                // category, not the whole library.
                Text(
                    text = formatSize(success.totalSize),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The bar gets exactly the items the rows below show, so bar and list always
                // describe the same set.
                CumulativeStorage(items = success.items, modifier = Modifier, size = 12.dp)
                CategorySelector(success, onCategorySelected)
            }
        }
        // The note is added alongside the rows, not instead of them. With no items, the items
        // block below adds nothing, so only the note shows.
        if (success.items.isEmpty()) {
            item {
                Text(
                    text = stringResource(MR.strings.information_no_downloads),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp)
                        .secondaryItemAlpha(),
                )
            }
        }
        // Rows are keyed by anime id, so each row keeps its identity when a new filter reorders or
        // drops items. Ids must be unique within items, since LazyColumn throws on duplicate keys.
        items(success.items, key = { it.id }) { item ->
            StorageRow(item, onClick = { onClickItem(item) })
        }
    }
}

/** "All" and one chip per category; the picked one is selected. */
@Composable
private fun CategorySelector(state: StorageScreenState.Success, onCategorySelected: (Category?) -> Unit) {
    // The chip row scrolls sideways, so any number of categories fits on narrow screens.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // "All" stands for a null category. It is selected exactly when no category is picked, and
        // tapping it reports null.
        FilterChip(
            selected = state.selectedCategory == null,
            onClick = { onCategorySelected(null) },
            label = { Text(text = stringResource(MR.strings.label_all)) },
        )
        // A chip shows as selected only when the picked category equals it. A picked category
        // missing from categories leaves every chip, including All, unselected.
        state.categories.forEach { category ->
            FilterChip(
                selected = state.selectedCategory == category,
                onClick = { onCategorySelected(category) },
                label = { Text(text = category.displayName()) },
            )
        }
    }
}

/**
 * One tappable row: the anime's colour dot, its title, then its size.
 */
@Composable
private fun StorageRow(item: StorageItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = MaterialTheme.padding.medium, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The dot uses the item's own colour, the same value handed to the bar for that anime.
        Box(modifier = Modifier.size(12.dp).background(item.color, CircleShape))
        // The weight gives the title all spare width, pushing the size to the row's end. A long
        // title wraps rather than pushing the size off screen.
        Text(text = item.title, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Text(text = formatSize(item.size), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Must be called from composition, because it reads the context from LocalContext. The system
 * formatter gives a short size with a unit, such as a few megabytes, rather than the raw byte
 * count.
 */
@Composable
private fun formatSize(bytes: Long): String = Formatter.formatShortFileSize(LocalContext.current, bytes)
