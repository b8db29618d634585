/*
 * Turns the preference tree of each searchable section into one flat list of results. It filters
 * that list with searchSettings against the query typed in the app bar and lists the matches;
 * tapping a match pushes that section's screen. The query is the only state kept across
 * recompositions. The results are rebuilt from the sections on every recomposition, and
 * searchSettings does the word matching as a plain function outside Compose.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsMainScreen
import eu.kanade.presentation.more.settings.widget.TextPreference
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen

/**
 * Finds settings by their title or subtitle across every section; a result opens its section.
 * [isPlayer] limits the search to the player settings.
 */
class SettingsSearchScreen(val isPlayer: Boolean) : Screen {

    /** One matching setting and where it lives. */
    private class SearchResult(
        val title: String,
        val subtitle: String?,
        val breadcrumbs: String,
        val section: SearchableSettings,
    )

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val focusManager = LocalFocusManager.current
        /**
         * rememberSaveable keeps the typed text across configuration changes and state
         * restoration. It starts empty, which yields no results.
         */
        var query by rememberSaveable { mutableStateOf("") }

        /**
         * With isPlayer, only PlayerSettingsMainScreen is searched. Otherwise the sections come
         * from the main menu's items, in menu order.
         */
        val sections = if (isPlayer) {
            listOf(PlayerSettingsMainScreen)
        } else {
            SettingsMainScreen.searchableSections
        }
        // Every section's rows are built on each pass, so results follow the stored values.
        val all = sections.flatMap { section ->
            val sectionTitle = stringResource(section.getTitleRes())
            // Flattens one level of nesting. Each preference inside a group becomes a result with
            // breadcrumbs "Section > Group", e.g. "Library > Categories". A preference outside any
            // group gets just the section title. A result points at the whole section, not at the
            // row inside it.
            section.getPreferences().flatMap { preference ->
                when (preference) {
                    is Preference.PreferenceGroup -> preference.preferenceItems.map { item ->
                        SearchResult(item.title, item.subtitle, "$sectionTitle > ${preference.title}", section)
                    }
                    is Preference.PreferenceItem<*> -> listOf(
                        SearchResult(preference.title, preference.subtitle, sectionTitle, section),
                    )
                }
            }
        }
        /**
         * Matching looks at the preference's title and subtitle. The rows below, however, show the
         * breadcrumbs in place of the subtitle.
         */
        val results = searchSettings(all, query, { it.title }, { it.subtitle })

        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = {
                        @Suppress("UNCHECKED_CAST")
                        (SettingsComposableContent(navigator, 0) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
                    },
                    title = {
                        TextField(
                            value = query,
                            onValueChange = { query = it },
                            placeholder = `ComposableSingletons$SettingsSearchScreenKt`.b,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = SettingsControllerListener(focusManager)),
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    },
                    actions = {
                        if (query.isNotEmpty()) {
                            // The clear button appears only while there is text. Clearing empties
                            // the results and hides the button again.
                            IconButton(onClick = { query = "" }, content = `ComposableSingletons$SettingsSearchScreenKt`.c)
                        }
                    },
                )
            },
        ) { contentPadding ->
            if (query.isNotBlank() && results.isEmpty()) {
                // The no-results screen needs a non-blank query. A blank query leaves an empty
                // list instead, so nothing says "no results" before the user types.
                EmptyScreen(MR.strings.no_results_found, modifier = Modifier.padding(contentPadding))
            } else {
                LazyColumn(contentPadding = contentPadding) {
                    // Results carry no key, so rows are identified by their position as the list
                    // changes.
                    items(results) { result ->
                        TextPreference(
                            title = result.title,
                            subtitle = result.breadcrumbs,
                            onPreferenceClick = { navigator.push(result.section) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * The entries whose title or subtitle holds every word of [query], ignoring case; none for a
 * blank query.
 */
internal fun <T> searchSettings(
    entries: List<T>,
    query: String,
    title: (T) -> String,
    subtitle: (T) -> String?,
): List<T> {
    // Trimming first avoids a leading empty word. The filter drops the lone empty word that
    // splitting an empty string yields. Example: " Auto  UPDATE " gives ["Auto", "UPDATE"].
    val words = query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    // A blank query returns nothing rather than every entry.
    if (words.isEmpty()) return emptyList()
    // Entry order is kept. An entry must match all the words, in any order.
    return entries.filter { entry ->
        val text = title(entry) + " " + subtitle(entry).orEmpty()
        // Each word is a case-insensitive substring test. For example, with ["auto", "update"], an
        // entry titled "Update automatically" with no subtitle has the text "Update automatically
        // " and matches both words. No word can span the joining space, because split words hold
        // no whitespace.
        words.all { text.contains(it, ignoreCase = true) }
    }
}
