/*
 * Builds the library's sort and display settings as dialog pages that read preferences from the
 * screen model and write changes back. Each page collects its preferences' change flows into
 * Compose state, starting from the stored value, so a choice redraws the page when the new value
 * arrives. SortPage and DisplayPage serve both the single-purpose AlertDialogs and the two-tab
 * TabbedDialog, which shows page 0 as sort and every other page as display. Labels for sort types
 * and display modes come from the private extension properties at the end.
 */
package eu.kanade.presentation.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDownward
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.TabbedDialog
import eu.kanade.tachiyomi.ui.library.LibraryScreenModel
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.library.model.LibraryDisplayMode
import tachiyomi.domain.library.model.LibrarySort
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.SettingsItem
import tachiyomi.presentation.core.components.SettingsItemAlt
import tachiyomi.presentation.core.i18n.stringResource
import dev.icerock.moko.resources.StringResource

/**
 * The sort of the screen model's category: each sort type once, an arrow at the one in use. Picking
 * another type sorts by it ascending; picking the one in use turns its direction round.
 */
@Composable
fun LibrarySortDialog(screenModel: LibrarySettingsScreenModel) {
    // This dialog takes the category and close callback from the screen model;
    // LibrarySettingsDialog takes both as arguments instead.
    SettingsDialog(MR.strings.action_sort, screenModel.onDismiss) { SortPage(screenModel, screenModel.category) }
}

/** The sort types of [category], an arrow at the one in use (see [LibrarySortDialog]). */
@Composable
private fun SortPage(screenModel: LibrarySettingsScreenModel, category: Category?) {
    // The preference is remembered per category, so switching category fetches that category's
    // preference. A category with id 3 reads sortingMode(3), and a null category reads
    // sortingMode(DEFAULT_ID).
    val preference = remember(category) {
        screenModel.libraryPreferences.sortingMode(category?.id ?: LibraryScreenModel.DEFAULT_ID)
    }
    // The initial value is preference.get(), so the first frame shows the stored sort before the
    // flow emits.
    val sort by preference.changes().collectAsState(preference.get())
    Column {
        // There is one row per sort type, in the enum's declaration order.
        LibrarySort.Type.entries.forEach { type ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Example: if the sort is LastSeen ascending, tapping LastSeen gives
                        // descending and tapping it again gives ascending, while tapping
                        // Alphabetical gives Alphabetical ascending.
                        val direction = if (sort.type == type) {
                            if (sort.isAscending) LibrarySort.Direction.Descending else LibrarySort.Direction.Ascending
                        } else {
                            LibrarySort.Direction.Ascending
                        }
                        // The page does not write the preference itself. It calls setSort with the
                        // category, which may be null, and the new sort shows once the changes
                        // flow emits it.
                        screenModel.setSort(category, type, direction)
                    }
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the type in use gets an arrow: up for ascending, down for descending.
                if (sort.type == type) {
                    Icon(
                        imageVector = if (sort.isAscending) Icons.Outlined.ArrowUpward else Icons.Outlined.ArrowDownward,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                } else {
                    // An empty 24 dp box takes the arrow's place, so every label starts at the
                    // same x position.
                    Row(Modifier.size(24.dp)) {}
                }
                Text(stringResource(type.label), modifier = Modifier.padding(start = 16.dp))
            }
        }
    }
}

/** The library's display mode, and whether the category tabs and their counts show. */
@Composable
fun LibraryDisplayDialog(screenModel: LibrarySettingsScreenModel) {
    // This dialog also closes through the screen model's onDismiss.
    SettingsDialog(MR.strings.action_display_mode, screenModel.onDismiss) { DisplayPage(screenModel) }
}

/** The display mode and the category tab switches (see [LibraryDisplayDialog]). */
@Composable
private fun DisplayPage(screenModel: LibrarySettingsScreenModel) {
    val preferences = screenModel.libraryPreferences
    // Each preference is read twice: once for its change flow, and once with get() for the value
    // shown before the flow's first emission.
    val mode by preferences.displayMode().changes().collectAsState(preferences.displayMode().get())
    val tabs by preferences.categoryTabs().changes().collectAsState(preferences.categoryTabs().get())
    val count by preferences.categoryNumberOfItems().changes().collectAsState(preferences.categoryNumberOfItems().get())
    Column {
        // The display modes work as a single choice. The mode equal to the collected value is
        // marked, and a tap goes through setDisplayMode.
        LibraryDisplayMode.entries.forEach { entry ->
            SettingsItemAlt(stringResource(entry.label), mode == entry) { screenModel.setDisplayMode(entry) }
        }
        // The two switches share one path: label, current value and preference. A tap writes the
        // opposite of the collected value straight to the preference, so if tabs are shown (true),
        // a tap stores false.
        listOf(
            Triple(MR.strings.action_display_show_tabs, tabs, preferences.categoryTabs()),
            Triple(MR.strings.action_display_show_number_of_items, count, preferences.categoryNumberOfItems()),
        ).forEach { (label, checked, preference) ->
            SettingsItem(stringResource(label), checked) { preference.set(!checked) }
        }
    }
}

/**
 * The library's settings in one dialog: a tab for the sort of [category] and one for the display
 * (the filter button of the library's bar opens it). TabbedDialog draws the tabs.
 */
@Composable
fun LibrarySettingsDialog(onDismissRequest: () -> Unit, screenModel: LibrarySettingsScreenModel, category: Category?) {
    // The titles are resolved here, and TabbedDialog's default pager state takes its page count
    // from these two titles.
    TabbedDialog(
        onDismissRequest = onDismissRequest,
        tabTitles = persistentListOf(stringResource(MR.strings.action_sort), stringResource(MR.strings.action_display)),
    ) { page ->
        Column(Modifier.padding(horizontal = 24.dp)) {
            // Page 0 is the sort page, and any other index gets the display page.
            when (page) {
                0 -> SortPage(screenModel, category)
                else -> DisplayPage(screenModel)
            }
        }
    }
}

/**
 * A dialog with only a close button. Dismissing and pressing close both call onDismiss, because
 * the pages apply each setting as soon as it is picked.
 */
@Composable
private fun SettingsDialog(title: StringResource, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(MR.strings.action_close)) }
        },
        title = { Text(stringResource(title)) },
        text = { Column { content() } },
    )
}

/**
 * The when has no else branch, so it covers every enum value; a new sort type without a label here
 * stops compilation.
 */
private val LibrarySort.Type.label: StringResource
    get() = when (this) {
        LibrarySort.Type.Alphabetical -> MR.strings.action_sort_alpha
        LibrarySort.Type.LastSeen -> MR.strings.action_sort_last_seen
        LibrarySort.Type.LatestEpisode -> MR.strings.action_sort_latest_episode
        LibrarySort.Type.UnseenCount -> MR.strings.action_sort_unseen_count
        LibrarySort.Type.TotalEpisodes -> MR.strings.action_sort_total_episodes
        LibrarySort.Type.DateAdded -> MR.strings.action_sort_date_added
    }

/**
 * As with the sort labels, this when covers every display mode, so a new mode needs a label here
 * to compile.
 */
private val LibraryDisplayMode.label: StringResource
    get() = when (this) {
        LibraryDisplayMode.CompactGrid -> MR.strings.action_display_grid
        LibraryDisplayMode.ComfortableGrid -> MR.strings.action_display_comfortable_grid
        LibraryDisplayMode.CoverOnlyGrid -> MR.strings.action_display_cover_only_grid
        LibraryDisplayMode.List -> MR.strings.action_display_list
    }
