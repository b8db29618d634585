/*
 * Lets a settings section be a Voyager Screen by supplying a title resource and its preferences.
 * The default Content draws them in PreferenceScaffold with the navigator's up action and the
 * section's bar actions.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.more.settings.Preference
import eu.kanade.presentation.more.settings.PreferenceScaffold
import eu.kanade.presentation.util.upAction
import dev.icerock.moko.resources.StringResource

/**
 * A settings section: a title and its preferences, drawn as one screen and searched by the
 * settings search.
 */
interface SearchableSettings : Screen {

    fun getTitleRes(): StringResource

    @Composable
    fun getPreferences(): List<Preference>

    /**
     * Shows no bar actions by default; a section overrides this to add its own.
     */
    @Composable
    fun RowScope.AppBarAction() {
    }

    @Composable
    override fun Content() {
        // currentOrThrow needs a navigator in composition, so Content must run inside one.
        val navigator = LocalNavigator.currentOrThrow
        PreferenceScaffold(
            titleRes = getTitleRes(),
            onBackPressed = navigator.upAction(),
            actions = { AppBarAction() },
            itemsProvider = {
                @Suppress("UNCHECKED_CAST")
                (SettingsComposableContent(this, 1) as Function2<Composer, Int, List<Preference>>).invoke(currentComposer, 0)
            },
        )
    }

    companion object
}
