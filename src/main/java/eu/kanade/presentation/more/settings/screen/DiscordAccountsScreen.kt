package eu.kanade.presentation.more.settings.screen

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/** The Discord accounts the rich presence can use (see [DiscordAccountsScreenContent]). */
object DiscordAccountsScreen : Screen {

    @Composable
    override fun Content() {
        DiscordAccountsScreenContent()
    }
}
