/*
 * Builds the connections settings: one group holding a single custom row that draws
 * ConnectionsPreferenceWidget for a Discord object. The widget gets whether Discord rich presence
 * is enabled, read from ConnectionsPreferences. As its click action it gets the invoke of a
 * SettingsScreenNavigation built with the navigator and 6.
 */
package eu.kanade.presentation.more.settings.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.more.settings.widget.ConnectionsPreferenceWidget
import eu.kanade.tachiyomi.data.connections.ConnectionsService
import eu.kanade.tachiyomi.data.connections.discord.Discord
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.domain.connections.service.ConnectionsPreferences
import eu.kanade.presentation.more.settings.Preference
import kotlinx.collections.immutable.persistentListOf
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** Connections to other services, each by its logo: Discord's rich presence. */
object SettingsConnectionsScreen : SearchableSettings {

    override fun getTitleRes(): StringResource = KMR.strings.pref_category_connections

    @Composable
    override fun getPreferences(): List<Preference> {
        val navigator = LocalNavigator.currentOrThrow
        // Remembered so Injekt is asked once while the screen stays composed.
        val connectionsPreferences = remember { Injekt.get<ConnectionsPreferences>() }
        // Collected as state through the delegate, so the row's lambda reads the current value and
        // redraws when the enableDiscordRPC preference changes.
        val enabled by connectionsPreferences.enableDiscordRPC().collectAsState()
        // Remembered so one Discord instance is kept across recompositions instead of a new one
        // each build.
        val discord = remember { Discord() }
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(KMR.strings.pref_category_connections),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.CustomPreference(title = stringResource(KMR.strings.discord)) {
                        // The navigation object is built anew each time this lambda runs; only its
                        // bound invoke reaches the widget.
                        ConnectionsPreferenceWidget(discord, enabled, Modifier, SettingsScreenNavigation(navigator, 6)::invoke)
                    },
                ),
            ),
        )
    }
}
