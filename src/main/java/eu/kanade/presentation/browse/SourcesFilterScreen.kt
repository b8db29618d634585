/*
 * Draws the screen that chooses which languages and sources the sources list shows, from a
 * SourcesFilterScreenModel.State it is given. SourcesFilterScreen picks loading, empty or content
 * by that state. SourcesFilterContent turns each language into a header row and, only while the
 * language is enabled, one row per source. Clicks pass the language or source up, and nothing here
 * changes the state, so a switch or box flips only once the caller's state changes.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.kanade.presentation.browse.components.sourceLanguageName
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.SwitchPreferenceWidget
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.tachiyomi.ui.browse.source.SourcesFilterScreenModel
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import tachiyomi.presentation.core.screens.LoadingScreen

/** The languages of the installed sources with a switch each, and under an enabled one its sources. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SourcesFilterScreen(
    navigateUp: () -> Unit,
    state: SourcesFilterScreenModel.State,
    onClickLanguage: (String) -> Unit,
    onClickSource: (Source) -> Unit,
) {
    Scaffold(
        topBar = { scrollBehavior ->
            AppBar(title = stringResource(MR.strings.label_sources), navigateUp = navigateUp, scrollBehavior = scrollBehavior)
        },
    ) { contentPadding ->
        when {
            // Any state other than Success shows the loading screen; the smart cast to Success
            // lets the next branches read isEmpty and items.
            state !is SourcesFilterScreenModel.State.Success -> LoadingScreen(Modifier.padding(contentPadding))
            state.isEmpty -> EmptyScreen(MR.strings.source_filter_empty_screen, Modifier.padding(contentPadding))
            else -> SourcesFilterContent(contentPadding, state, onClickLanguage, onClickSource)
        }
    }
}

@Composable
fun SourcesFilterContent(
    contentPadding: PaddingValues,
    state: SourcesFilterScreenModel.State.Success,
    onClickLanguage: (String) -> Unit,
    onClickSource: (Source) -> Unit,
) {
    LazyColumn(contentPadding = contentPadding) {
        // A language missing from enabledLanguages still gets its header row, so it can be
        // switched back on.
        state.items.forEach { (language, sources) ->
            val enabled = language in state.enabledLanguages
            // The bare language code is the header's key, so each language must appear once in
            // items; source keys carry a prefix to keep them apart from these.
            item(key = language, contentType = "source-filter-header") {
                SourcesFilterHeader(language, enabled, onClickLanguage, Modifier)
            }
            if (enabled) {
                // A source's box is ticked unless its id, as a string, is in disabledSources; e.g.
                // a source with id 42 is unticked when disabledSources holds "42".
                items(sources, key = { "source-filter-${it.id}" }, contentType = { "source-filter-item" }) { source ->
                    SourcesFilterItem(source, source.id.toString() !in state.disabledSources, onClickSource, Modifier)
                }
            }
        }
    }
}

/** A language with the switch that shows or hides its sources. */
@Composable
fun SourcesFilterHeader(
    language: String,
    enabled: Boolean,
    onClickItem: (String) -> Unit,
    modifier: Modifier,
) {
    // The switch reports only the language, not the new checked value, so the caller does the
    // toggling.
    SwitchPreferenceWidget(
        title = sourceLanguageName(language),
        checked = enabled,
        onCheckedChanged = { onClickItem(language) },
        modifier = modifier,
    )
}

/** A source with the box that shows it in the sources list while ticked. */
@Composable
fun SourcesFilterItem(
    source: Source,
    enabled: Boolean,
    onClickItem: (Source) -> Unit,
    modifier: Modifier,
) {
    // The checkbox has no click of its own (onCheckedChange null); the row's click reports the
    // source and the caller sets the new ticked state.
    TextPreference(
        title = source.name,
        modifier = modifier,
        widget = { Checkbox(checked = enabled, onCheckedChange = null) },
        onPreferenceClick = { onClickItem(source) },
    )
}
