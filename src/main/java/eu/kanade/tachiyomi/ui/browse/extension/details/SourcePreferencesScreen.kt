/*
 * Shows the settings of one configurable source as a list. The source is looked up by id; if it is
 * missing or not configurable, an empty screen names the id. Otherwise the source fills a fresh
 * PreferenceScreen, and each preference it adds becomes a row. Text preferences can be edited and
 * are saved to the source's SharedPreferences; other rows show only a title and summary.
 */
package eu.kanade.tachiyomi.ui.browse.extension.details

import android.content.SharedPreferences
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.EditTextPreferenceWidget
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.tachiyomi.animesource.ConfigurableAnimeSource
import eu.kanade.tachiyomi.source.sourcePreferences
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.domain.source.service.SourceManager
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.EmptyScreen
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * A source's own settings: the preferences the source puts on its preference screen, each read
 * from and written to the source's preferences file.
 */
class SourcePreferencesScreen(private val sourceId: Long) : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // Looked up once per composition. A missing source and one that isn't a
        // ConfigurableAnimeSource both end up null through the safe cast.
        val source = remember { Injekt.get<SourceManager>().get(sourceId) as? ConfigurableAnimeSource }

        // Without a source the bar shows only the generic label; with one it shows the source's
        // name, with that label as the subtitle.
        Scaffold(
            topBar = {
                AppBar(
                    title = source?.name ?: stringResource(MR.strings.source_settings),
                    subtitle = source?.let { stringResource(MR.strings.source_settings) },
                    navigateUp = navigator::pop,
                )
            },
        ) { contentPadding ->
            if (source == null) {
                EmptyScreen(
                    message = context.stringResource(MR.strings.source_not_installed, sourceId.toString()),
                    modifier = Modifier.padding(contentPadding),
                )
            } else {
                // The PreferenceScreen exists only so that the source can add its preferences to
                // it. Keyed on source, it is built once, not on each recomposition.
                val preferences = remember(source) { PreferenceScreen(context).also(source::setupPreferenceScreen).preferences }
                val stored = remember(source) { source.sourcePreferences() }
                LazyColumn(contentPadding = contentPadding) {
                    // Preference keys serve as list keys, so they must be unique within the
                    // screen.
                    items(preferences, key = { it.key }) { SourcePreference(it, stored) }
                }
            }
        }
    }
}

/**
 * Only EditTextPreference can be edited; any other type is shown read-only.
 */
@Composable
private fun SourcePreference(preference: Preference, stored: SharedPreferences) {
    when (preference) {
        is EditTextPreference -> {
            // The starting value is the stored string, else the preference's default when that is
            // a String, else empty. Keyed on the preference key, it is not reread on
            // recomposition.
            var value by remember(preference.key) {
                mutableStateOf(stored.getString(preference.key, preference.defaultValue as? String).orEmpty())
            }
            // The title falls back to the dialog title, then to empty; with no summary, the
            // subtitle is "%s". Confirming saves the text with apply, which writes asynchronously,
            // then shows the new text and returns true.
            EditTextPreferenceWidget(
                title = (preference.title ?: preference.dialogTitle)?.toString().orEmpty(),
                subtitle = preference.summary?.toString() ?: "%s",
                icon = null,
                value = value,
                secret = false,
                onConfirm = { text ->
                    stored.edit().putString(preference.key, text).apply()
                    value = text
                    true
                },
            )
        }
        else -> TextPreference(title = preference.title?.toString(), subtitle = preference.summary?.toString())
    }
}
