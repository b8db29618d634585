/*
 * Hosts the settings in a nested navigator that starts on SettingsMainScreen. Screens inside it
 * get, through LocalBackPress, a back action that knows both the nested navigator and the one this
 * screen sits on.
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
import eu.kanade.presentation.more.settings.screen.SettingsMainScreen
import eu.kanade.presentation.util.LocalBackPress

/**
 * The settings, in a navigator of their own that starts on the settings menu. Going back from the
 * menu leaves the settings.
 */
class SettingsScreen : Screen {

    @Composable
    override fun Content() {
        val parentNavigator = LocalNavigator.currentOrThrow
        // The nested stack starts on the menu, and screens pushed from the settings go onto it,
        // not onto the parent.
        Navigator(screen = SettingsMainScreen) { navigator ->
            val back = remember(navigator, parentNavigator) { ConditionalNavigationAction(navigator, parentNavigator, 1) }
            // This is remembered per navigator, so the same content object is reused across
            // recompositions until the navigator changes.
            val content = remember(navigator) { NavigatorComposable(navigator, 1) }
            // Every back press inside the settings runs the remembered action, which is rebuilt
            // only when either navigator changes.
            CompositionLocalProvider(LocalBackPress provides { back.invoke() }) {
                content.invoke(currentComposer, 0)
            }
        }
    }
}
