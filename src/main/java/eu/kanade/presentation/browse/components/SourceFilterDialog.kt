/*
 * Shows a source's filter list in a dialog and lets the user set each filter's state directly on
 * the filter objects. FilterItem chooses a widget for each kind of filter and calls itself for the
 * children of groups, while select, group and sort filters have their own helpers. After changing
 * a state, each widget calls onUpdate, which bumps a counter; the dialog keys its content on that
 * counter, so the list is rebuilt and reads the new states. Text filters are the exception: they
 * keep their own field text and write through without bumping the counter.
 */
package eu.kanade.presentation.browse.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.outlined.ArrowDownward
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import eu.kanade.tachiyomi.animesource.model.AnimeFilter
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.LabeledCheckbox
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The filters of a source, edited in place: each change sets the filter's state. "Filter" runs the
 * search with them, "Reset" puts back the source's defaults.
 */
@Composable
fun SourceFilterDialog(
    filters: AnimeFilterList,
    onReset: () -> Unit,
    onFilter: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The filters are changed in place, so a counter makes the dialog redraw after each change.
    var revision by remember { mutableIntStateOf(0) }
    // This is passed down to every filter widget; bumping revision is what makes the dialog redraw
    // after a filter's state is set.
    val onUpdate: () -> Unit = { revision++ }
    // Reset runs onReset first and only then bumps the counter, so the rebuilt list shows whatever
    // states the reset left.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onFilter) { Text(stringResource(MR.strings.action_filter)) }
        },
        dismissButton = {
            TextButton(onClick = {
                onReset()
                onUpdate()
            }) { Text(stringResource(MR.strings.action_reset)) }
        },
        text = {
            // Drawn anew after each change, as the filters hold their own state.
            key(revision) {
                // A new revision throws away everything remembered below this point, so each text
                // field starts again from its filter's current state.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Filters are drawn in list order, one FilterItem each.
                    filters.forEach { FilterItem(it, onUpdate) }
                }
            }
        },
    )
}

@Composable
private fun FilterItem(filter: AnimeFilter<*>, onUpdate: () -> Unit) {
    // Headers and separators only draw; the other kinds let the user change the filter or its
    // children.
    when (filter) {
        is AnimeFilter.Header -> Text(
            filter.name,
            modifier = Modifier.padding(vertical = 8.dp),
            style = MaterialTheme.typography.titleSmall,
        )
        is AnimeFilter.Separator -> HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        is AnimeFilter.Select<*> -> SelectItem(filter, onUpdate)
        is AnimeFilter.Text -> {
            // The field keeps its own copy of the text, seeded from the filter's state, and writes
            // each edit straight to the filter. It does not bump the counter, so typing doesn't
            // rebuild the list and reset this copy.
            var text by remember { mutableStateOf(filter.state) }
            OutlinedTextField(
                value = text,
                onValueChange = {
                    text = it
                    filter.state = it
                },
                label = { Text(filter.name) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        is AnimeFilter.CheckBox -> LabeledCheckbox(
            label = filter.name,
            checked = filter.state,
            onCheckedChange = {
                filter.state = it
                onUpdate()
            },
        )
        is AnimeFilter.TriState -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Each press steps the state through 0, 1 and 2, wraps 2 back to 0, and then
                    // redraws.
                    filter.state = (filter.state + 1) % 3
                    onUpdate()
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onClick is null so the box only shows the state; the whole row takes the press.
            TriStateCheckbox(
                state = when (filter.state) {
                    // Include shows a tick, exclude shows the indeterminate mark, and any other
                    // state shows an empty box.
                    AnimeFilter.TriState.STATE_INCLUDE -> ToggleableState.On
                    AnimeFilter.TriState.STATE_EXCLUDE -> ToggleableState.Indeterminate
                    else -> ToggleableState.Off
                },
                onClick = null,
            )
            Text(filter.name)
        }
        is AnimeFilter.Group<*> -> GroupItem(filter, onUpdate)
        is AnimeFilter.Sort -> SortItem(filter, onUpdate)
    }
}

@Composable
private fun SelectItem(filter: AnimeFilter.Select<*>, onUpdate: () -> Unit) {
    // Whether the value menu is open; this flag lives only in the current composition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = true }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(filter.name)
            // The current value is looked up by the state index, and getOrNull keeps an
            // out-of-range index from throwing.
            Text(filter.values.getOrNull(filter.state).toString(), color = MaterialTheme.colorScheme.primary)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Picking a value stores its index as the state, closes the menu and redraws.
            filter.values.forEachIndexed { index, value ->
                DropdownMenuItem(
                    text = { Text(value.toString()) },
                    onClick = {
                        filter.state = index
                        expanded = false
                        onUpdate()
                    },
                )
            }
        }
    }
}

@Composable
private fun GroupItem(filter: AnimeFilter.Group<*>, onUpdate: () -> Unit) {
    // A group starts closed, and each press on its row opens or closes it.
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded }
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(filter.name)
        Icon(Icons.AutoMirrored.Outlined.ArrowForward, contentDescription = null)
    }
    if (expanded) {
        Column(modifier = Modifier.padding(start = 16.dp)) {
            // Only entries that are filters are drawn, each through FilterItem, so nested groups
            // indent by a further 16 dp at each level.
            filter.state.filterIsInstance<AnimeFilter<*>>().forEach { FilterItem(it, onUpdate) }
        }
    }
}

@Composable
private fun SortItem(filter: AnimeFilter.Sort, onUpdate: () -> Unit) {
    Text(filter.name, modifier = Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleSmall)
    // The sort's name heads a list of its values. The selection holds one index and a direction,
    // or is null when nothing is picked.
    filter.values.forEachIndexed { index, value ->
        val selection = filter.state
        // Picking a different value, or any value when the selection is null, starts it not
        // ascending. For example, from selection (2, false), pressing 2 gives (2, true), and then
        // pressing 0 gives (0, false).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A second press on the picked value turns its order round.
                    filter.state = AnimeFilter.Sort.Selection(
                        index,
                        if (selection?.index == index) !selection.ascending else false,
                    )
                    onUpdate()
                }
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(value)
            // Only the picked value shows an arrow, pointing up when ascending and down otherwise.
            if (selection?.index == index) {
                Icon(
                    if (selection.ascending) Icons.Outlined.ArrowUpward else Icons.Outlined.ArrowDownward,
                    contentDescription = null,
                )
            }
        }
    }
}
