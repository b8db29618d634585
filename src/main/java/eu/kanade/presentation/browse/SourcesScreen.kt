/*
 * Draws the sources list from a SourcesScreenModel.State whose items are a flat run of
 * SourceUiModel headers and sources, each header starting a section. SourcesScreen gives every row
 * a key, then hands headers to SourcesUpdatesLambda and sources to SourceItem, which wires the
 * row, the Latest button and the pin button to the callbacks. sourceHeaderName turns a section key
 * into a title for the header overload of SourcesScreen. SourceOptionsDialog is the long-press
 * menu; its buttons only call back.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import eu.kanade.presentation.anime.components.PreferenceWidgetLambda
import eu.kanade.presentation.browse.components.BaseSourceItem
import eu.kanade.presentation.browse.components.sourceLanguageName
import eu.kanade.tachiyomi.ui.browse.source.SourcesScreenModel
import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel.Listing
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.ListGroupHeader
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * The sources list: a source opens its popular listing, its "Latest" button the latest one; the
 * pin button pins or unpins it, and a long press asks what to do with it.
 */
@Composable
fun SourcesScreen(
    state: SourcesScreenModel.State,
    contentPadding: PaddingValues,
    onClickItem: (Source, Listing) -> Unit,
    onClickPin: (Source) -> Unit,
    onLongClickItem: (Source) -> Unit,
) {
    when {
        // Loading is checked before empty, so a state still loading shows the spinner even with no
        // items.
        state.isLoading -> LoadingScreen(Modifier.padding(contentPadding))
        state.isEmpty -> EmptyScreen(stringRes = MR.strings.source_empty_screen, modifier = Modifier.padding(contentPadding))
        else -> LazyColumn(contentPadding = contentPadding) {
            // A pinned source is listed twice (pinned and in its language), so an item's key names its section.
            var section = ""
            // Keys are built in one pass because section carries over from the last header:
            // Header("en") then Item(id 7, not last used, pinned) give "header-en" and
            // "source-en-7-false-true". Items before any header get an empty section, and a change
            // to isUsedLast or isPinned gives the row a new key.
            val keys = state.items.map {
                when (it) {
                    is SourceUiModel.Header -> "header-${it.language}".also { _ -> section = it.language }
                    is SourceUiModel.Item -> "source-$section-${it.source.id}-${it.source.isUsedLast}-${it.source.isPinned}"
                }
            }
            // Keys must be unique, which holds while a source appears at most once per section.
            items(
                count = state.items.size,
                key = { keys[it] },
            ) { index ->
                val model = state.items[index]
                // A header goes to SourcesUpdatesLambda with its language and is called directly
                // with the current composer; a source goes to SourceItem.
                when (model) {
                    is SourceUiModel.Header -> @Suppress("UNCHECKED_CAST")
                    (SourcesUpdatesLambda(model.language, Modifier, 0, 0) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
                    is SourceUiModel.Item -> SourceItem(model.source, onClickItem, onClickPin, onLongClickItem)
                }
            }
        }
    }
}

@Composable
private fun SourceItem(
    source: Source,
    onClickItem: (Source, Listing) -> Unit,
    onClickPin: (Source) -> Unit,
    onLongClickItem: (Source) -> Unit,
) {
    // The row's click goes through SourceListingLambda with 0 and its long click through
    // SourceActionLambda with 1; the Latest button uses SourceListingLambda with 1, the pin button
    // SourceActionLambda with 0.
    BaseSourceItem(
        source = source,
        onClickItem = { SourceListingLambda(onClickItem, source, 0).invoke() },
        onLongClickItem = { SourceActionLambda(onLongClickItem, source, 1).invoke() },
        action = {
            if (source.supportsLatest) {
                TextButton(onClick = { SourceListingLambda(onClickItem, source, 1).invoke() }) {
                    Text(stringResource(MR.strings.latest), style = MaterialTheme.typography.labelLarge)
                }
            }
            SourcesToggleButton(source.isPinned) { SourceActionLambda(onClickPin, source, 0).invoke() }
        },
    )
}

/** A source's pin button, filled while [checked] (pinned); drawn by PreferenceWidgetLambda. */
@Composable
fun SourcesToggleButton(checked: Boolean, onClick: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (PreferenceWidgetLambda(onClick, checked) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
}

/** The heading over a group of sources: [language]'s name, or last used / pinned; drawn by SourcesUpdatesLambda. */
@Composable
fun SourcesScreen(language: String, modifier: Modifier) {
    ListGroupHeader(sourceHeaderName(language), modifier)
}

@Composable
private fun sourceHeaderName(key: String): String = when (key) {
    // The two group keys are matched before any language, so a language code equal to either would
    // get that group's title.
    SourcesScreenModel.LAST_USED_KEY -> stringResource(MR.strings.last_used_source)
    SourcesScreenModel.PINNED_KEY -> stringResource(MR.strings.pinned_sources)
    else -> sourceLanguageName(key)
}

/** What a long press on [source] offers: pin or unpin it, or disable it (which hides it). */
@Composable
fun SourceOptionsDialog(
    source: Source,
    onClickPin: () -> Unit,
    onClickDisable: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(source.name) },
        text = {
            androidx.compose.foundation.layout.Column {
                TextButton(onClick = onClickPin) {
                    // The label follows source.isPinned as the dialog is drawn; the pinning itself
                    // is the caller's.
                    Text(stringResource(if (source.isPinned) MR.strings.action_unpin else MR.strings.action_pin))
                }
                TextButton(onClick = onClickDisable) { Text(stringResource(MR.strings.action_disable)) }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(MR.strings.action_cancel)) } },
    )
}
