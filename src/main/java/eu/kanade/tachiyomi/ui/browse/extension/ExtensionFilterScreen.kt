/*
 * The language filter for extensions: the model merges the languages of installed and offered
 * extensions with the enabled-languages preference into one sorted list plus the enabled set. The
 * screen shows a switch for each language. Toggling writes the preference, and its change flows
 * back through the same combine, so the list redraws from the stored value. A loading screen shows
 * until that combine first emits.
 */
package eu.kanade.tachiyomi.ui.browse.extension

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.domain.source.service.SourcePreferences
import eu.kanade.presentation.browse.components.sourceLanguageName
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.SwitchPreferenceWidget
import eu.kanade.tachiyomi.extension.ExtensionManager
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The languages of the extensions: those switched on show in the extensions tab. */
class ExtensionFilterScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = rememberScreenModel { ExtensionFilterScreenModel() }
        val state by screenModel.state.collectAsState()

        Scaffold(
            topBar = {
                AppBar(
                    title = stringResource(MR.strings.label_extensions),
                    subtitle = stringResource(MR.strings.ext_info_language),
                    navigateUp = navigator::pop,
                )
            },
        ) { contentPadding ->
            if (state.loading) {
                // combine emits only after all three flows have emitted once, so until then this
                // loading screen is shown.
                LoadingScreen(Modifier.padding(contentPadding))
            } else {
                LazyColumn(contentPadding = contentPadding) {
                    // The language code is the key, unique because the list is made distinct.
                    items(state.languages, key = { it }) { lang ->
                        SwitchPreferenceWidget(
                            title = sourceLanguageName(lang),
                            checked = lang in state.enabledLanguages,
                            onCheckedChanged = { screenModel.toggle(lang) },
                        )
                    }
                }
            }
        }
    }
}

/** The languages the installed and offered extensions are in, and which of them are enabled. */
class ExtensionFilterScreenModel(
    private val preferences: SourcePreferences = Injekt.get(),
    extensionManager: ExtensionManager = Injekt.get(),
) : StateScreenModel<ExtensionFilterScreenModel.State>(State()) {

    init {
        // Collected in screenModelScope, so it runs for as long as the model lives.
        combine(
            extensionManager.installedExtensionsFlow,
            extensionManager.availableExtensionsFlow,
            preferences.enabledLanguages().changes(),
        ) { installed, available, enabled ->
            val languages = (available.map { it.lang } + installed.mapNotNull { it.lang } + enabled)
                .filter { it.isNotEmpty() }
                .distinct()
                .sortedWith(compareBy<String> { it != "all" }.thenBy { it != "other" }.thenBy { it })
            // Each emission replaces the whole state and turns loading off.
            State(loading = false, languages = languages.toImmutableList(), enabledLanguages = enabled.toImmutableSet())
        }
            .onEach { new -> mutableState.update { new } }
            .launchIn(screenModelScope)
    }

    /** Shows the extensions in [lang], or hides them. */
    fun toggle(lang: String) {
        val enabled = preferences.enabledLanguages()
        // Removes the language when it is in the set, else adds it. With {en}, toggling "ja" gives
        // {en, ja}, and toggling "en" then gives {ja}. The screen's state changes through the
        // preference's flow, not here.
        enabled.set(if (lang in enabled.get()) enabled.get() - lang else enabled.get() + lang)
    }

    /**
     * The defaults describe the state before the first emission: loading, with no languages.
     */
    data class State(
        val loading: Boolean = true,
        val languages: ImmutableList<String> = persistentListOf(),
        val enabledLanguages: ImmutableSet<String> = persistentSetOf(),
    )
}
