/*
 * Wires the extensions tab's UI to ExtensionsScreenModel. The toolbar's search, item clicks, and
 * install, update, uninstall and refresh actions go straight to the model. Trusting an untrusted
 * extension goes through a confirm dialog held in local state. The tab's badge and content follow
 * the model's state.
 */
package eu.kanade.tachiyomi.ui.browse.extension

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.Navigator
import eu.kanade.presentation.browse.ExtensionsToolbar
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.TabContent
import eu.kanade.tachiyomi.extension.model.Extension
import eu.kanade.tachiyomi.ui.browse.BrowseTab
import eu.kanade.tachiyomi.ui.browse.extension.details.ExtensionDetailsScreen
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Browse's extensions tab: installed, untrusted and offered extensions with their actions, a
 * count of pending updates on the tab, and a bar action to the language filter.
 */
@Composable
fun extensionsTab(navigator: Navigator): TabContent {
    // Remembered on BrowseTab, so the model belongs to that screen and keeps its state, including
    // running installs, across recompositions of this tab.
    val screenModel = BrowseTab.rememberScreenModel { ExtensionsScreenModel() }
    val state by screenModel.state.collectAsState()
    // The untrusted extension the trust dialog asks about.
    val dialog: MutableState<Extension.Untrusted?> = remember { mutableStateOf(null) }

    // The badge shows only when at least one installed extension has an update; a count of zero
    // becomes null, which gives no badge. Clicking an untrusted extension opens the trust dialog,
    // the same as its trust button does; clicking any other item does nothing here.
    return TabContent(
        titleRes = MR.strings.label_extensions,
        badgeNumber = state.updates.takeIf { it > 0 },
        actions = persistentListOf(
            AppBar.Action(
                title = stringResource(MR.strings.action_filter),
                icon = Icons.Outlined.Translate,
                onClick = ExtensionNavigationAction(navigator, 0)::invoke,
            ),
        ),
    ) { contentPadding ->
        ExtensionsToolbar(
            state = state,
            contentPadding = contentPadding,
            searchQuery = state.searchQuery,
            onChangeSearchQuery = screenModel::search,
            onClickItem = { if (it is Extension.Untrusted) dialog.value = it },
            onClickItemCancel = screenModel::cancelInstall,
            onInstallExtension = screenModel::installExtension,
            onUpdateExtension = screenModel::updateExtension,
            onUninstallExtension = screenModel::uninstallExtension,
            onTrustExtension = { dialog.value = it },
            onOpenExtension = { navigator.push(ExtensionDetailsScreen(it.pkgName)) },
            onOpenRepos = ExtensionNavigationAction(navigator, 1)::invoke,
            onRefresh = screenModel::findAvailableExtensions,
        )

        // The dialog shows while an extension is held. Confirming launches the trust request and
        // then clears the hold, which closes the dialog.
        dialog.value?.let { extension ->
            ExtensionActionDialog(
                text = extension.name,
                primaryAction = {
                    screenModel.trustExtension(extension)
                    dialog.value = null
                },
                secondaryAction = ExtensionNavigationAction(dialog, 2)::invoke,
            )
        }
    }
}

/** Asks whether to trust the extension named [text]: [primaryAction] trusts it, [secondaryAction] closes. */
@Composable
fun ExtensionActionDialog(text: String, primaryAction: () -> Unit, secondaryAction: () -> Unit) {
    // Dismissing the dialog by tapping outside or pressing back runs secondaryAction, the same as
    // the Cancel button.
    AlertDialog(
        onDismissRequest = secondaryAction,
        title = { Text(stringResource(MR.strings.untrusted_extension)) },
        text = { ExtensionsTabContent(text, 1).invoke(currentComposer, 0) },
        confirmButton = { ExtensionsTabContent(primaryAction, 0).invoke(currentComposer, 0) },
        dismissButton = { TextButton(onClick = secondaryAction) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}

/** Label of the trust dialog's confirm button. */
val trustButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.ext_trust)) }
