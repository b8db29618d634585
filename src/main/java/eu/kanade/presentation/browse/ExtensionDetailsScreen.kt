/*
 * Draws the details page of one installed extension from ExtensionDetailsScreenModel.State and
 * sends every user action back through the callbacks, so none of these functions holds state of
 * its own. The app bar's overflow menu holds the bulk enable, bulk disable and app-info actions.
 * The body shows a loading screen until state.extension is set, then a lazy list of one header
 * followed by one row per source. DetailsHeader, InfoText and SourceRow are private pieces called
 * only from ExtensionDetailsContent. Each source row reports its source id to onClickSource and,
 * when the source is configurable, also to onClickSourcePreferences.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.browse.components.ExtensionIcon
import eu.kanade.presentation.browse.components.sourceLanguageName
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.components.AppBarActions
import eu.kanade.tachiyomi.animesource.ConfigurableAnimeSource
import eu.kanade.tachiyomi.extension.model.Extension
import eu.kanade.tachiyomi.ui.browse.extension.details.ExtensionDetailsScreenModel
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * An installed extension's details under an app bar (enable or disable all its sources, its app
 * info): its name, version and language, uninstall, and its sources, each with a switch that shows
 * or hides it and, for a source with settings, a button to them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExtensionDetailsContent(
    navigateUp: () -> Unit,
    state: ExtensionDetailsScreenModel.State,
    onClickSourcePreferences: (Long) -> Unit,
    onClickEnableAll: () -> Unit,
    onClickDisableAll: () -> Unit,
    onClickAppInfo: () -> Unit,
    onClickUninstall: () -> Unit,
    onClickSource: (Long) -> Unit,
) {
    // The three overflow entries only forward their clicks, so enabling, disabling and opening app
    // info are handled by whoever passes the callbacks.
    Scaffold(
        topBar = {
            AppBar(
                title = stringResource(MR.strings.label_extension_info),
                navigateUp = navigateUp,
                actions = {
                    AppBarActions(
                        persistentListOf(
                            AppBar.OverflowAction(
                                title = stringResource(MR.strings.action_enable_all),
                                onClick = onClickEnableAll,
                            ),
                            AppBar.OverflowAction(
                                title = stringResource(MR.strings.action_disable_all),
                                onClick = onClickDisableAll,
                            ),
                            AppBar.OverflowAction(
                                title = stringResource(MR.strings.ext_app_info),
                                onClick = onClickAppInfo,
                            ),
                        ),
                    )
                },
            )
        },
    ) { contentPadding ->
        val extension = state.extension
        // Until state.extension is set, only the loading screen shows. The null check smart-casts
        // extension to non-null for the else branch.
        if (extension == null) {
            LoadingScreen(Modifier.padding(contentPadding))
        } else LazyColumn(contentPadding = contentPadding) {
            // The header's fixed String key cannot equal any source row key, because those keys
            // are Long source ids.
            item(key = "header") { DetailsHeader(extension, onUninstall = onClickUninstall) }
            // Rows are keyed by source id, and LazyColumn throws on duplicate keys, so
            // state.sources must not repeat an id. A row shows a language line only when the
            // extension's lang is exactly "all"; otherwise lang is null and SourceRow draws no
            // second line. onOpenSettings is a lambda only for a ConfigurableAnimeSource and null
            // for any other source, which hides the settings button.
            items(state.sources, key = { it.source.id }) { item ->
                SourceRow(
                    name = item.source.name,
                    lang = item.source.lang.takeIf { extension.lang == "all" },
                    enabled = item.enabled,
                    onToggle = { onClickSource(item.source.id) },
                    onOpenSettings = (item.source as? ConfigurableAnimeSource)?.let { source ->
                        { onClickSourcePreferences(source.id) }
                    },
                )
            }
        }
    }
}

@Composable
private fun DetailsHeader(extension: Extension.Installed, onUninstall: () -> Unit) {
    // The header stacks, 12dp apart: icon with name and package, then version, language and age
    // rating side by side, an optional obsolete warning, the uninstall button, and a divider that
    // separates the header from the source rows.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ExtensionIcon(extension, size = 64)
            Column {
                Text(extension.name, style = MaterialTheme.typography.headlineSmall)
                Text(extension.pkgName, style = MaterialTheme.typography.bodySmall)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            InfoText(stringResource(MR.strings.ext_info_version), extension.versionName)
            // Language is shown only when lang is neither null nor empty, so sourceLanguageName
            // never receives an empty code here.
            extension.lang?.takeIf { it.isNotEmpty() }?.let { InfoText(stringResource(MR.strings.ext_info_language), sourceLanguageName(it)) }
            // The age-rating entry exists only for an isNsfw extension; other extensions get no
            // rating entry at all.
            if (extension.isNsfw) InfoText(stringResource(MR.strings.ext_info_age_rating), stringResource(MR.strings.ext_nsfw_short))
        }
        // An obsolete extension gets an error-coloured notice just above the uninstall button.
        if (extension.isObsolete) {
            Text(
                stringResource(MR.strings.obsolete_extension_message),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
        OutlinedButton(onClick = onUninstall, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(MR.strings.ext_uninstall))
        }
        HorizontalDivider()
    }
}

@Composable
private fun InfoText(label: String, value: String) {
    // Value above label, so in the header's row each pair reads as a figure with its caption under
    // it.
    Column {
        Text(value, style = MaterialTheme.typography.titleSmall)
        Text(label, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun SourceRow(name: String, lang: String?, enabled: Boolean, onToggle: () -> Unit, onOpenSettings: (() -> Unit)?) {
    // The whole row is the click target for toggling, so a tap anywhere outside the settings
    // button flips the source. weight(1f) on the name column pushes the settings button and the
    // switch to the end.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(name, style = MaterialTheme.typography.bodyLarge)
            lang?.let { Text(sourceLanguageName(it), style = MaterialTheme.typography.bodySmall) }
        }
        // The settings button handles its own click and takes the tap, so opening settings does
        // not also toggle the source.
        if (onOpenSettings != null) {
            IconButton(onClick = onOpenSettings) {
                Icon(Icons.Outlined.Settings, contentDescription = stringResource(MR.strings.source_settings))
            }
        }
        // onCheckedChange = null makes the switch display-only. Toggling goes through the row's
        // click, and the switch only follows the enabled value that comes back in state.
        Switch(checked = enabled, onCheckedChange = null)
    }
}
