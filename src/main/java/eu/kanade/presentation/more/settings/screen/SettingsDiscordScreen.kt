package eu.kanade.presentation.more.settings.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.domain.connections.service.ConnectionsPreferences
import eu.kanade.presentation.more.settings.Preference
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import tachiyomi.i18n.kmk.KMR
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.util.collectAsState
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import dev.icerock.moko.resources.StringResource

/** Discord's rich presence: on or off, the status it shows, and the accounts it signs in with. */
object SettingsDiscordScreen : SearchableSettings {

    const val HELP_URL = "https://tachiyomi.org/help/guides/tracking/"

    override fun getTitleRes(): StringResource = KMR.strings.discord

    @Composable
    override fun RowScope.AppBarAction() {
        val uriHandler = LocalUriHandler.current
        IconButton(onClick = { uriHandler.openUri(HELP_URL) }) {
            Icon(Icons.AutoMirrored.Outlined.HelpOutline, contentDescription = stringResource(KMR.strings.action_help))
        }
    }

    @Composable
    override fun getPreferences(): List<Preference> {
        val navigator = LocalNavigator.currentOrThrow
        val prefs = remember { Injekt.get<ConnectionsPreferences>() }
        val enabled by prefs.enableDiscordRPC().collectAsState()
        return listOf(
            Preference.PreferenceGroup(
                title = stringResource(KMR.strings.discord),
                preferenceItems = persistentListOf(
                    Preference.PreferenceItem.SwitchPreference(
                        pref = prefs.enableDiscordRPC(),
                        title = stringResource(KMR.strings.pref_enable_discord_rpc),
                    ),
                    Preference.PreferenceItem.ListPreference(
                        pref = prefs.discordRPCStatus(),
                        title = stringResource(KMR.strings.pref_discord_status),
                        enabled = enabled,
                        entries = persistentMapOf(
                            1 to stringResource(KMR.strings.discord_online),
                            0 to stringResource(KMR.strings.discord_idle),
                            -1 to stringResource(KMR.strings.discord_offline),
                        ),
                    ),
                    Preference.PreferenceItem.TextPreference(
                        title = stringResource(KMR.strings.discord_accounts),
                        enabled = enabled,
                        onClick = SettingsScreenNavigation(navigator, 10)::invoke,
                    ),
                ),
            ),
        )
    }
}
