package eu.kanade.presentation.util

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * Leaves a screen that sits first in a nested navigator: the screen's up button calls it when its
 * own navigator has nothing to go back to.
 */
val LocalBackPress: ProvidableCompositionLocal<(() -> Unit)?> = staticCompositionLocalOf { null }

/** Shows the navigator's current screen, its saveable state kept per screen. */
@Composable
fun NavigatorContent(
    navigator: Navigator,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        navigator.saveableState("currentScreen") {
            navigator.lastItem.Content()
        }
    }
}

/**
 * The up action of a screen shown by this navigator: go back within it when it can, otherwise
 * leave through [LocalBackPress]; null when neither is possible.
 */
@Composable
fun Navigator.upAction(): (() -> Unit)? {
    val backPress = LocalBackPress.current
    val popScreen: () -> Unit = { pop() }
    return if (canPop) popScreen else backPress
}

/** What [ScreenTransition] draws for each screen: by default the screen's own content. */
typealias ScreenTransitionContent = @Composable AnimatedVisibilityScope.(Screen) -> Unit

/** Shows the navigator's current screen, animating from one screen to the next with [transition]. */
@Composable
fun ScreenTransition(
    navigator: Navigator,
    transition: AnimatedContentTransitionScope<Screen>.() -> ContentTransform,
    modifier: Modifier = Modifier,
    content: ScreenTransitionContent = { it.Content() },
) {
    AnimatedContent(
        targetState = navigator.lastItem,
        transitionSpec = transition,
        modifier = modifier,
        label = "transition",
    ) { screen ->
        navigator.saveableState("transition", screen) {
            content(screen)
        }
    }
}
