/*
 * Shows the configuration editor's list screen. The bar holds the title and a menu for choosing
 * which folder is listed. A floating button asks for a new file. The body shows a loading screen
 * or a lazy list of the folder's files. Each row opens its file for editing when clicked and has
 * an overflow menu for rename and delete. Every action only forwards the chosen type or File to
 * the caller, which holds the state and the dialogs.
 */
package eu.kanade.presentation.more.settings.screen.player.editor.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.DropdownMenu
import eu.kanade.presentation.more.settings.screen.player.editor.EditorListType
import eu.kanade.presentation.more.settings.screen.player.editor.EditorScreenState
import java.io.File
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * The editor's screen: the files of the folder [listType] names (picked in the bar's menu), each
 * opening for editing, with a menu to rename or delete it, and a button to create one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditorScreenContent(
    state: EditorScreenState,
    listType: EditorListType,
    onSelectType: (EditorListType) -> Unit,
    onEditFile: (File) -> Unit,
    onRenameFile: (File) -> Unit,
    onDeleteFile: (File) -> Unit,
    onCreateFile: () -> Unit,
    navigateUp: () -> Unit,
) {
    Scaffold(
        topBar = {
            AppBar(
                title = stringResource(MR.strings.pref_player_editor),
                navigateUp = navigateUp,
                actions = {
                    var expanded by remember { mutableStateOf(false) }
                    TextButton(onClick = { expanded = true }) { Text(stringResource(listType.titleRes)) }
                    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                        // The menu lists every EditorListType in declaration order. Picking one
                        // closes the menu and then hands the type to onSelectType.
                        EditorListType.entries.forEach { type ->
                            DropdownMenuItem(
                                text = { Text(stringResource(type.titleRes)) },
                                onClick = {
                                    expanded = false
                                    onSelectType(type)
                                },
                            )
                        }
                    }
                },
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(stringResource(MR.strings.editor_create_file)) },
                icon = { Icon(Icons.Default.Add, contentDescription = stringResource(MR.strings.editor_create_file)) },
                onClick = onCreateFile,
            )
        },
    ) { contentPadding ->
        when (state) {
            // Loading shows only until the model's first read of the folder.
            EditorScreenState.Loading -> LoadingScreen(Modifier.padding(contentPadding))
            is EditorScreenState.Success -> LazyColumn(modifier = Modifier.padding(contentPadding)) {
                // Keys are file paths, unique within one folder, so a rename or delete changes or
                // drops just that row.
                items(state.files, key = { "editoritem-${it.path}" }) { file ->
                    EditorListItem(file, onEditFile, onRenameFile, onDeleteFile)
                }
            }
        }
    }
}

/**
 * One file row. Its click and menu items call back with this row's File.
 */
@Composable
private fun EditorListItem(
    file: File,
    onEditFile: (File) -> Unit,
    onRenameFile: (File) -> Unit,
    onDeleteFile: (File) -> Unit,
) {
    ListItem(
        headlineContent = { Text(file.name) },
        modifier = Modifier.clickable { onEditFile(file) },
        trailingContent = {
            Box {
                // The open or closed state belongs to this row, so only one row's menu opens at a
                // time.
                var expanded by remember { mutableStateOf(false) }
                IconButton(onClick = { expanded = true }) {
                    Icon(Icons.Outlined.MoreVert, contentDescription = stringResource(MR.strings.action_menu_overflow_description))
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Each item closes the menu before calling back, so the menu is not left open
                    // under the dialog that follows.
                    DropdownMenuItem(
                        text = { Text(stringResource(MR.strings.editor_action_rename)) },
                        onClick = {
                            expanded = false
                            onRenameFile(file)
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(MR.strings.editor_action_delete)) },
                        onClick = {
                            expanded = false
                            onDeleteFile(file)
                        },
                    )
                }
            }
        },
    )
}
