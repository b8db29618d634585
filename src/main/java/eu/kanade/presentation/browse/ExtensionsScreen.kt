/*
 * Composables for the extensions tab: a search field above the listing, a pull-to-refresh wrapper,
 * the sectioned list itself, one row per extension, and helpers for an extension's page and its
 * actions. State flows down from ExtensionsScreenModel.State and every action flows up through
 * callbacks. ExtensionsScreen wraps ExtensionScreen in a PullToRefreshBox. ExtensionScreen emits
 * one header item and then the extension rows for each section. ExtensionItem picks the trailing
 * controls by the extension's kind and by whether its package is in state.installing.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.browse.components.ExtensionIcon
import eu.kanade.presentation.browse.components.sourceLanguageName
import eu.kanade.tachiyomi.extension.model.Extension
import eu.kanade.tachiyomi.ui.browse.extension.ExtensionsScreenModel
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The extensions tab under its search field: loading, an empty screen (no result for the query,
 * or nothing offered, with a way to the repos), or the extensions by section. The empty screen
 * opens the repos through the screens' navigator (the tab's parent; [onOpenRepos] is the same
 * action its callers hand over).
 */
@Composable
fun ExtensionsToolbar(
    state: ExtensionsScreenModel.State,
    contentPadding: PaddingValues,
    searchQuery: String?,
    onChangeSearchQuery: (String?) -> Unit,
    onClickItem: (Extension) -> Unit,
    onClickItemCancel: (Extension) -> Unit,
    onInstallExtension: (Extension.Available) -> Unit,
    onUpdateExtension: (Extension.Installed) -> Unit,
    onUninstallExtension: (Extension) -> Unit,
    onTrustExtension: (Extension.Untrusted) -> Unit,
    onOpenExtension: (Extension.Installed) -> Unit,
    @Suppress("UNUSED_PARAMETER") onOpenRepos: () -> Unit,
    onRefresh: () -> Unit,
) {
    // contentPadding is applied once to the whole column, so the listing below is handed an empty
    // PaddingValues and does not pad a second time. The listing gets the parent of the current
    // Voyager navigator when there is one, else the current one. currentOrThrow throws if no
    // navigator is provided in composition.
    Column(modifier = Modifier.padding(contentPadding)) {
        // The field shows "" for a null query and reports an emptied field as null, so callers
        // always see null rather than "" for no query. The result is then called with the current
        // composer and 0.
        OutlinedTextField(
            value = searchQuery.orEmpty(),
            onValueChange = { onChangeSearchQuery(it.ifEmpty { null }) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            placeholder = { Text(stringResource(MR.strings.action_search_hint)) },
            leadingIcon = { Icon(Icons.Outlined.Search, contentDescription = null) },
            trailingIcon = {
                if (!searchQuery.isNullOrEmpty()) {
                    // The clear button appears only while there is text, and it sets the query to
                    // null directly instead of to "".
                    IconButton(onClick = { onChangeSearchQuery(null) }) {
                        Icon(Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_reset))
                    }
                }
            },
            singleLine = true,
        )
        // Loading, the empty screen (with the repos) or the list: drawn by ExtensionsContentLambda.
        @Suppress("UNCHECKED_CAST")
        (
            ExtensionsContentLambda(
                state, PaddingValues(), searchQuery, LocalNavigator.currentOrThrow.let { it.parent ?: it }, onChangeSearchQuery, onClickItem,
                onClickItemCancel, onInstallExtension, onUpdateExtension, onUninstallExtension, onTrustExtension,
                onOpenExtension, onRefresh, state.refreshing,
            ) as Function2<Composer, Int, Unit>
        ).invoke(currentComposer, 0)
    }
}

/** The extensions list, pulled down to read the repos again. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExtensionsScreen(
    state: ExtensionsScreenModel.State,
    contentPadding: PaddingValues,
    onChangeSearchQuery: (String?) -> Unit,
    onClickItem: (Extension) -> Unit,
    onClickItemCancel: (Extension) -> Unit,
    onInstallExtension: (Extension.Available) -> Unit,
    onUpdateExtension: (Extension.Installed) -> Unit,
    onUninstallExtension: (Extension) -> Unit,
    onTrustExtension: (Extension.Untrusted) -> Unit,
    onOpenExtension: (Extension.Installed) -> Unit,
    onRefresh: () -> Unit,
    isRefreshing: Boolean,
) {
    // The box fills the screen and shows its indicator while isRefreshing is true. A pull calls
    // onRefresh, and the indicator stays until state reports isRefreshing false. contentPadding
    // goes to the list inside, not to the box.
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
        // Every argument is forwarded in the same order as ExtensionScreen's parameters.
        ExtensionScreen(
            state, contentPadding, onChangeSearchQuery, onClickItem, onClickItemCancel, onInstallExtension,
            onUpdateExtension, onUninstallExtension, onTrustExtension, onOpenExtension, onRefresh, isRefreshing,
        )
    }
}

/**
 * The sections and their extensions. A click opens an installed extension and hands any other to
 * [onClickItem]; the updates section offers to update them all. Takes the list screen's
 * parameters whole.
 */
@Composable
fun ExtensionScreen(
    state: ExtensionsScreenModel.State,
    contentPadding: PaddingValues,
    @Suppress("UNUSED_PARAMETER") onChangeSearchQuery: (String?) -> Unit,
    onClickItem: (Extension) -> Unit,
    onClickItemCancel: (Extension) -> Unit,
    onInstallExtension: (Extension.Available) -> Unit,
    onUpdateExtension: (Extension.Installed) -> Unit,
    onUninstallExtension: (Extension) -> Unit,
    onTrustExtension: (Extension.Untrusted) -> Unit,
    onOpenExtension: (Extension.Installed) -> Unit,
    @Suppress("UNUSED_PARAMETER") onRefresh: () -> Unit,
    @Suppress("UNUSED_PARAMETER") isRefreshing: Boolean,
) {
    // Each section adds one header item followed by its extensions, so the flat list follows
    // state.sections order with a header before each group.
    LazyColumn(contentPadding = contentPadding, modifier = Modifier.fillMaxSize()) {
        // Each header item is keyed by the header's toString and tagged with contentType "header",
        // so Compose reuses header slots only for other headers.
        state.sections.forEach { section ->
            item(key = section.header.toString(), contentType = "header") {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A Resource header shows its string resource, and a Language header shows the
                    // display name of its language code. The when must cover every Header subtype.
                    Text(
                        text = when (val header = section.header) {
                            is ExtensionsScreenModel.Header.Resource -> stringResource(header.textRes)
                            is ExtensionsScreenModel.Header.Language -> sourceLanguageName(header.lang)
                        },
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.weight(1f),
                    )
                    // The update-all button appears only on the section whose header ==
                    // Header.Resource(MR.strings.ext_updates_pending).
                    if (section.header == ExtensionsScreenModel.Header.Resource(MR.strings.ext_updates_pending)) {
                        // Update all calls onUpdateExtension once for each Installed item in that
                        // section, in list order, and skips every other kind.
                        TextButton(onClick = { section.items.filterIsInstance<Extension.Installed>().forEach(onUpdateExtension) }) {
                            Text(stringResource(MR.strings.ext_update_all))
                        }
                    }
                }
            }
            // Row keys join the header and the package name, so one package may sit under two
            // sections without a key clash, but within a section each package must appear once.
            // installing is true while the package name is in state.installing. A click opens an
            // Installed extension's page and hands Available or Untrusted ones to onClickItem.
            items(section.items, key = { "${section.header}/${it.pkgName}" }) { extension ->
                ExtensionItem(
                    extension = extension,
                    installing = extension.pkgName in state.installing,
                    onClick = { if (extension is Extension.Installed) onOpenExtension(extension) else onClickItem(extension) },
                    onClickItemCancel = onClickItemCancel,
                    onInstallExtension = onInstallExtension,
                    onUpdateExtension = onUpdateExtension,
                    onUninstallExtension = onUninstallExtension,
                    onTrustExtension = onTrustExtension,
                )
            }
        }
    }
}

/** A section of an extension's page: [title] in the primary colour over its [content]. */
@Composable
fun ExtensionSection(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The title gets the same padding as the list's section headers. The content goes straight
    // into this column with no padding of its own.
    Column(modifier) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(start = 16.dp, end = 8.dp, top = 8.dp),
        )
        content()
    }
}

/**
 * One extension row: icon, then name over a details line, then the trailing controls. While
 * installing is true, a spinner and a cancel button replace all other controls, whatever the
 * extension's kind.
 */
@Composable
private fun ExtensionItem(
    extension: Extension,
    installing: Boolean,
    onClick: () -> Unit,
    onClickItemCancel: (Extension) -> Unit,
    onInstallExtension: (Extension.Available) -> Unit,
    onUpdateExtension: (Extension.Installed) -> Unit,
    onUninstallExtension: (Extension) -> Unit,
    onTrustExtension: (Extension.Untrusted) -> Unit,
) {
    // The whole row runs onClick; the buttons inside take their own taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 16.dp, end = 8.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ExtensionIcon(extension)
        Column(modifier = Modifier.weight(1f)) {
            // The name is cut to one line with an ellipsis so long names do not push the controls
            // off the row.
            Text(extension.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Only the non-null parts are kept and joined by " • ". For example, an Installed,
            // obsolete, non-NSFW extension with lang "en" and versionName 1.4 gives the language
            // name, then 1.4, then the obsolete label. The NSFW and untrusted labels join only
            // when those cases hold.
            val details = listOfNotNull(
                extension.lang?.takeIf { it.isNotEmpty() }?.let { sourceLanguageName(it) },
                extension.versionName,
                stringResource(MR.strings.ext_nsfw_short).takeIf { extension.isNsfw },
                stringResource(MR.strings.ext_obsolete).takeIf { extension is Extension.Installed && extension.isObsolete },
                stringResource(MR.strings.ext_untrusted).takeIf { extension is Extension.Untrusted },
            )
            Text(
                details.joinToString(" • "),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (installing) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            IconButton(onClick = { onClickItemCancel(extension) }) {
                Icon(Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_cancel))
            }
        } else {
            // The when covers every Extension kind: Available gets Install, Untrusted gets Trust
            // and Uninstall, and Installed gets its actions. For Installed, the update action is
            // passed only when hasUpdate is true, and is null otherwise. The row's onClick doubles
            // as the open action.
            when (extension) {
                is Extension.Available -> TextButton(onClick = { onInstallExtension(extension) }) {
                    Text(stringResource(MR.strings.ext_install))
                }
                is Extension.Installed -> TracksSheetContent(
                    { onUpdateExtension(extension) }.takeIf { extension.hasUpdate },
                    { onUninstallExtension(extension) },
                    onClick,
                    0,
                ).invoke(currentComposer, 0)
                is Extension.Untrusted -> {
                    // An untrusted extension offers only trusting or removing it. Both buttons
                    // pass the same extension object back.
                    TextButton(onClick = { onTrustExtension(extension) }) { Text(stringResource(MR.strings.ext_trust)) }
                    TextButton(onClick = { onUninstallExtension(extension) }) { Text(stringResource(MR.strings.ext_uninstall)) }
                }
            }
        }
    }
}

/**
 * An installed extension's actions: update (where [onUpdate] is given, an update being out),
 * uninstall, and its settings ([onOpen], the details screen). TracksSheetContent draws it.
 */
@Composable
fun ExtensionActionsContent(onUpdate: (() -> Unit)?, onUninstall: () -> Unit, onOpen: () -> Unit) {
    // The update button shows only for a non-null onUpdate. Uninstall and the settings icon always
    // show, and the icon runs onOpen.
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (onUpdate != null) TextButton(onClick = onUpdate) { Text(stringResource(MR.strings.ext_update)) }
        TextButton(onClick = onUninstall) { Text(stringResource(MR.strings.ext_uninstall)) }
        IconButton(onClick = onOpen) { Icon(Icons.Outlined.Settings, contentDescription = stringResource(MR.strings.action_settings)) }
    }
}
