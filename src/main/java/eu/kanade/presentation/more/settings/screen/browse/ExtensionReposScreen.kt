/*
 * Shows the extension repos held by ExtensionReposScreenModel. The user can copy a repo's base
 * URL, delete a repo after confirming, and add one by URL. One remembered dialog value decides
 * which of the add and delete dialogs is open, so at most one of them shows at a time. Separately,
 * a non-null result left in the model's state by createRepo opens either a prompt to replace a
 * repo with the same fingerprint or an error alert; both close through dismissResult. A url given
 * to the constructor opens the add dialog already filled with it.
 */
package eu.kanade.presentation.more.settings.screen.browse

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import eu.kanade.presentation.category.components.CategoryDialogContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.browse.BrowseMenuAction
import eu.kanade.presentation.components.AppBar
import mihon.domain.extensionrepo.interactor.CreateExtensionRepo
import mihon.domain.extensionrepo.model.ExtensionRepo
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * The extension repos: each with its address, copy and delete, and a button to add one. A given
 * [url] opens the add dialog filled with it.
 */
class ExtensionReposScreen(private val url: String? = null) : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // rememberScreenModel keeps the same model, and so its repo subscription, across
        // recompositions of this screen.
        val screenModel = rememberScreenModel { ExtensionReposScreenModel() }
        val state by screenModel.state.collectAsState()
        // remember makes the constructor's url only the starting value: once the dialog is closed
        // it stays closed on recomposition. With url null, no dialog opens.
        var dialog by remember { mutableStateOf<Dialog?>(url?.let(Dialog::Create)) }

        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(MR.strings.label_extension_repos),
                    navigateUp = BrowseMenuAction(navigator, 1)::invoke,
                )
            },
            floatingActionButton = {
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(MR.strings.action_add_repo)) },
                    icon = { Icon(Icons.Outlined.Add, contentDescription = stringResource(MR.strings.action_add_repo)) },
                    onClick = { dialog = Dialog.Create("") },
                )
            },
        ) { contentPadding ->
            when {
                // loading is checked first because the state starts loading with an empty list. In
                // any other order, the empty screen would show before the model's first emission.
                state.loading -> LoadingScreen(Modifier.padding(contentPadding))
                state.repos.isEmpty() -> EmptyScreen(
                    stringRes = MR.strings.information_empty_repos,
                    modifier = Modifier.padding(contentPadding),
                )
                else -> LazyColumn(modifier = Modifier.padding(contentPadding)) {
                    // Rows are keyed by baseUrl, so each repo keeps its row across list updates.
                    // LazyColumn needs these keys unique, so the list must not hold two repos with
                    // the same baseUrl.
                    items(state.repos, key = { it.baseUrl }) { repo ->
                        RepoRow(
                            repo = repo,
                            onCopy = { context.copyToClipboard(repo.baseUrl) },
                            onDelete = { dialog = Dialog.Delete(repo) },
                        )
                    }
                }
            }
        }

        // The add dialog hands its text to createRepo and then closes itself through onDismiss.
        // What createRepo finds arrives later in state.result, not here.
        when (val current = dialog) {
            null -> Unit
            is Dialog.Create -> AddRepoDialog(
                initial = current.url,
                onDismiss = { dialog = null },
                onConfirm = screenModel::createRepo,
            )
            // Drawn by CategoryDialogContent (ExtensionRepoConfirmDialog).
            is Dialog.Delete -> @Suppress("UNCHECKED_CAST")
            (
                CategoryDialogContent({
                    screenModel.deleteRepo(current.repo)
                    dialog = null
                }, { dialog = null }, current.repo.name, 0, 1) as Function2<Composer, Int, Unit>
            ).invoke(currentComposer, 0)
        }

        // The model stores Success as null, so only failures and the fingerprint clash reach a
        // dialog here. Success is matched as well to keep it silent. Choosing replace calls
        // replaceRepo, which also clears the result, so that prompt closes as soon as the replace
        // starts.
        when (val result = state.result) {
            null, CreateExtensionRepo.Result.Success -> Unit
            is CreateExtensionRepo.Result.DuplicateFingerprint -> AlertDialog(
                onDismissRequest = screenModel::dismissResult,
                title = { Text(stringResource(MR.strings.action_replace_repo_title)) },
                text = {
                    Text(context.stringResource(MR.strings.action_replace_repo_message, result.newRepo.name, result.oldRepo.name))
                },
                confirmButton = {
                    TextButton(onClick = { screenModel.replaceRepo(result.oldRepo, result.newRepo) }) {
                        Text(stringResource(MR.strings.action_replace_repo))
                    }
                },
                dismissButton = { TextButton(onClick = screenModel::dismissResult) { Text(stringResource(MR.strings.action_cancel)) } },
            )
            else -> AlertDialog(
                onDismissRequest = screenModel::dismissResult,
                text = {
                    Text(
                        when (result) {
                            // InvalidUrl and RepoAlreadyExists get their own strings; every other
                            // result falls to the fixed text below.
                            CreateExtensionRepo.Result.InvalidUrl -> stringResource(MR.strings.invalid_repo_name)
                            CreateExtensionRepo.Result.RepoAlreadyExists -> stringResource(MR.strings.error_repo_exists)
                            else -> "Could not read the repo's repo.json"
                        },
                    )
                },
                confirmButton = { TextButton(onClick = screenModel::dismissResult) { Text(stringResource(MR.strings.action_ok)) } },
            )
        }
    }

    /**
     * Which dialog is open: Create carries the text to start the add field with, Delete the repo
     * to remove.
     */
    private sealed interface Dialog {
        data class Create(val url: String) : Dialog
        data class Delete(val repo: ExtensionRepo) : Dialog
    }
}

/**
 * One repo: its name over its base URL, each cut to one line with an ellipsis, then copy and
 * delete buttons.
 */
@Composable
private fun RepoRow(repo: ExtensionRepo, onCopy: () -> Unit, onDelete: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text only the width left after the two icon buttons, so long names
        // or URLs cannot push the buttons off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(repo.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(repo.baseUrl, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        IconButton(onClick = onCopy) {
            Icon(Icons.Outlined.ContentCopy, contentDescription = stringResource(MR.strings.action_copy_to_clipboard))
        }
        IconButton(onClick = onDelete) {
            Icon(Icons.Outlined.Delete, contentDescription = stringResource(MR.strings.action_delete_repo))
        }
    }
}

/** Asks for a repo's index URL, with the hint of what it should look like. */
@Composable
private fun AddRepoDialog(initial: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // remember without a key seeds the field from initial once; a new initial while the dialog
    // stays shown does not reset what was typed.
    var text by remember { mutableStateOf(initial) }
    // Add is enabled only for text that is not blank. It hands on the text untrimmed before
    // closing the dialog, and the URL is not checked here.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(MR.strings.action_add_repo)) },
        text = {
            Column {
                Text(stringResource(MR.strings.action_add_repo_message))
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    label = { Text(stringResource(MR.strings.label_add_repo_input)) },
                    singleLine = true,
                )
            }
        },
        confirmButton = {
            TextButton(
                enabled = text.isNotBlank(),
                onClick = {
                    onConfirm(text)
                    onDismiss()
                },
            ) { Text(stringResource(MR.strings.action_add)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}

/**
 * Puts text on the primary clip as plain text, using the text itself as the clip's label too.
 */
private fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
