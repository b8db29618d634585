/*
 * Lists the app's language choices as radio rows: an empty tag first, standing for the system
 * language, then each tag from appLanguages. The selected row follows the appLanguage preference
 * through collectAsState. A click both stores the tag and calls applyAppLanguage, so the app's
 * resources switch at once. applyAppLanguage maps the empty tag to the default Locale and any
 * other tag through Locale.forLanguageTag.
 */
package eu.kanade.presentation.more.settings.screen.appearance

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.domain.base.BasePreferences
import eu.kanade.presentation.components.AppBar
import eu.kanade.presentation.more.settings.widget.TextPreference
import eu.kanade.presentation.util.Screen
import java.util.Locale
import tachiyomi.i18n.MR
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Picks the app's language: the system's, or one of the languages the app has strings in. */
class AppLanguageScreen : Screen() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        // remember keeps one preference object across recompositions instead of asking Injekt on
        // each one.
        val preference = remember { Injekt.get<BasePreferences>().appLanguage() }
        val current by preference.collectAsState()
        // The empty tag comes first so the system-default row sits at the top; with the current
        // appLanguages the list is "" then "en". It is rebuilt only when the context changes.
        val languages = remember(context) { listOf("") + appLanguages(context) }
        Scaffold(
            topBar = { scrollBehavior ->
                AppBar(
                    title = stringResource(MR.strings.pref_app_language),
                    navigateUp = navigator::pop,
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                items(languages) { tag ->
                    val name = if (tag.isEmpty()) {
                        stringResource(KMR.strings.label_system_default)
                    } else {
                        // Each language is named in itself, so "en" shows as English whatever
                        // language the app is in.
                        Locale.forLanguageTag(tag).let { it.getDisplayName(it) }
                    }
                    // The radio button's onClick is null, so it takes no clicks of its own and the
                    // whole row's click does the choosing. The tag is stored first and then
                    // applied.
                    TextPreference(
                        title = name,
                        widget = { RadioButton(selected = tag == current, onClick = null) },
                        onPreferenceClick = {
                            preference.set(tag)
                            applyAppLanguage(context, tag)
                        },
                    )
                }
            }
        }
    }

    companion object {
        /** The languages the app has strings in: English only (res/values). */
        @Suppress("UNUSED_PARAMETER")
        fun appLanguages(context: Context): List<String> = listOf("en")

        /** Makes [tag] (or the system's language when empty) the language of the app's resources. */
        fun applyAppLanguage(context: Context, tag: String) {
            // An empty tag takes the Locale default at the time of the call.
            val locale = if (tag.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(tag)
            // Uses the application context's Resources, whichever Context is passed in.
            val resources = context.applicationContext.resources
            val configuration = resources.configuration
            // setLocale changes the Resources' own Configuration object in place;
            // updateConfiguration then applies it with the current display metrics.
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
