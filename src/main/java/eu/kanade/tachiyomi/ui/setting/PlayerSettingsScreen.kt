/*
 * Hosts the player settings in a nested navigator that starts on PlayerSettingsMainScreen. The
 * screens inside it get a back action built from both that navigator and the one this screen was
 * pushed on.
 */
package eu.kanade.tachiyomi.ui.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsMainScreen
import eu.kanade.presentation.util.LocalBackPress

/** The player settings alone, in a navigator of their own, as opened from the player. */
object PlayerSettingsScreen : Screen {

    @Composable
    override fun Content() {
        // This is read before the nested Navigator opens, because inside that Navigator
        // LocalNavigator names the nested one.
        val parentNavigator = LocalNavigator.currentOrThrow
        Navigator(screen = PlayerSettingsMainScreen) { navigator ->
            val back = remember(navigator, parentNavigator) { ConditionalNavigationAction(navigator, parentNavigator, 0) }
            val content = remember(navigator) { NavigatorComposable(navigator, 0) }
            // Screens inside read LocalBackPress for their back action, so each back press goes
            // through the remembered action rather than straight to a navigator.
            CompositionLocalProvider(LocalBackPress provides { back.invoke() }) {
                content.invoke(currentComposer, 0)
            }
        }
    }
}
