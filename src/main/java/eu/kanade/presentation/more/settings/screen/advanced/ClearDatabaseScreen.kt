/*
 * Lets the user delete, per source, the anime that sit outside the library. The screen collects
 * the model's state and shows one of three views: a loading view until the first list arrives, an
 * empty view when no source holds such anime, or one row per source with its count and a checkbox.
 * The toolbar's select-all and invert buttons and each row change the model's selection. The
 * delete button is enabled only while something is selected, and it raises the confirmation
 * dialog. Confirming runs clearSelectedSources, which deletes before it clears the selection,
 * because the deletion reads the selection from the model's state.
 */
package eu.kanade.presentation.more.settings.screen.advanced

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FlipToBack
import androidx.compose.material.icons.outlined.SelectAll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.util.upAction
import kotlin.reflect.KFunction0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.LazyColumnWithAction
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * Clears anime outside the library: lists the sources that hold some with their counts, the user
 * picks sources, and after confirming their non-library anime (with episodes and history) go.
 */
class ClearDatabaseScreen : Screen {

    /**
     * Draws one of three views from the model's state, and draws the confirmation dialog over them
     * while the state asks for it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // Handed, with the scope and the model, to the dialog's confirm button content.
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        // Voyager keeps this model for as long as the screen stays in the navigator, so its
        // database subscription and its selection outlive recompositions.
        val model = rememberScreenModel { ClearDatabaseScreenModel() }
        // Each update of the model's state recomposes the screen with the new snapshot.
        val state by model.state.collectAsState()
        // Coroutines started in this scope are cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()

        // Tapping outside the dialog or pressing back hides the dialog and leaves the selection as
        // it is.
        if (state.showConfirmation) {
            AlertDialog(
                onDismissRequest = model::hideConfirmation,
                confirmButton = { ClearDatabaseContent(scope, model, context).invoke(currentComposer, 0) },
                dismissButton = { ClearDatabaseConfirmationContent(model).invoke(currentComposer, 0) },
                text = { Text(stringResource(MR.strings.clear_database_confirmation)) },
            )
        }

        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(MR.strings.pref_clear_anime_database),
                    navigateUp = navigator.upAction(),
                    actions = {
                        if (state.items.isNotEmpty()) {
                            // Selects every listed source, replacing whatever was picked before.
                            IconButton(onClick = model::selectAll) {
                                Icon(Icons.Outlined.SelectAll, contentDescription = stringResource(MR.strings.action_select_all))
                            }
                            // Flips each listed source: with sources A, B and C listed and only A
                            // picked, B and C become the selection.
                            IconButton(onClick = model::invertSelection) {
                                Icon(Icons.Outlined.FlipToBack, contentDescription = stringResource(MR.strings.action_select_inverse))
                            }
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            when {
                // The state starts in loading and leaves it when the model's first list arrives.
                state.loading -> LoadingScreen(Modifier.padding(contentPadding))
                // An empty list after loading means no source holds anime outside the library.
                state.items.isEmpty() -> EmptyScreen(
                    stringRes = MR.strings.database_clean,
                    modifier = Modifier.padding(contentPadding),
                )
                else -> LazyColumnWithAction(
                    contentPadding = contentPadding,
                    actionLabel = stringResource(MR.strings.action_delete),
                    onClickAction = model::showConfirmation,
                    modifier = Modifier,
                    actionEnabled = state.selection.isNotEmpty(),
                ) {
                    // Keying rows by source id keeps each row tied to its source when the sorted
                    // list changes. LazyColumn rejects duplicate keys, so each source id may
                    // appear only once.
                    items(state.items, key = { it.source.id }) { item ->
                        ClearDatabaseItem(
                            source = item.source,
                            count = item.count,
                            selected = item.source.id in state.selection,
                            onClickSelect = { model.toggleSelection(item.source) },
                        )
                    }
                }
            }
        }
    }

    /** A source's row: its name (its id when the app doesn't know it), its count and a checkbox. */
    @Composable
    fun ClearDatabaseItem(source: Source, count: Long, selected: Boolean, onClickSelect: () -> Unit) {
        val context = LocalContext.current
        // The whole row toggles the source, not just the checkbox.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClickSelect)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the texts take the width the checkbox leaves, which keeps the box at
            // the row's end.
            Column(modifier = Modifier.weight(1f)) {
                // A source the app can't resolve arrives with a blank name, so a source with id 42
                // and no name shows as 42. The model sorts it by the same value.
                Text(
                    text = source.name.ifBlank { source.id.toString() },
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The count goes in as the format argument of the string resource.
                Text(
                    text = context.stringResource(MR.strings.clear_database_source_item_count, count),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The box shows the selection the model holds, so it changes only after the toggle has
            // gone through the model's state.
            @Suppress("UNCHECKED_CAST")
            Checkbox(checked = selected, onCheckedChange = ClearDatabaseToggleListener(onClickSelect) as (Boolean) -> Unit)
        }
    }
}

/** Label of the dialog's confirm button. */
val confirmButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_ok)) }

/** Label of the dialog's cancel button. */
val cancelButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_cancel)) }

/** The model's hideConfirmation as a function reference, for the dialog's cancel button. */
fun hideConfirmationReference(model: ClearDatabaseScreenModel): KFunction0<Unit> = model::hideConfirmation

/**
 * What the confirm button runs: deletes the selected sources' non-library anime, clears the
 * selection, closes the dialog and tells the user.
 */
fun clearSelectedSources(model: ClearDatabaseScreenModel, context: Context): suspend CoroutineScope.() -> Unit = {
    model.removeAnimeBySourceId()
    model.clearSelection()
    model.hideConfirmation()
    withContext(Dispatchers.Main) {
        // Toasts must be shown from the main thread, while this block runs in whatever dispatcher
        // launched it. By this point the deletion has already read the selection, which is why it
        // comes before clearSelection.
        Toast.makeText(context, context.stringResource(MR.strings.clear_database_completed), Toast.LENGTH_SHORT).show()
    }
}
